package app.ui2

import app.scroll.ScopeWrapper
import app.widget.FlowUtils
import com.google.android.material.button.MaterialButton
import kb.u0_2
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand

fun MaterialButton.onButtonError(
  command: Int,
  reason: Throwable?
) {
  // Acts only when no error is given; a non-null reason leaves the button unchanged.
  if (reason != null) return
  FlowUtils.setStartDelay(this, command)
  ScopeWrapper.attach(this)
}

// Starts while there are subscribers; otherwise stops after a delay and later resets the replay cache.
suspend fun FlowCollector<SharingCommand>.sharingCommands(
  c: u0_2,
  startDelay: Int
) {

  if (startDelay > 0) {
    emit(SharingCommand.START)
    return
  }
  // Times are milliseconds; with a = 500 and b = 1000, STOP comes at 500 and the reset at 1500.
  delay(c.a.toLong())
  if (c.b > 0) {
    emit(SharingCommand.STOP)
    delay(c.b.toLong())
  }
  emit(SharingCommand.STOP_AND_RESET_REPLAY_CACHE)
}
