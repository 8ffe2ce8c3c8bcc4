package welbetra

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * While the lifecycle is started, the button's text switches between the two strings, each shown
 * for [duration] ms, so the call to action draws attention.
 */
fun MaterialButton.setOnTrueStateSwitchedListener(lifecycle: Lifecycle, duration: Int, firstText: Int, secondText: Int) {
    lifecycle.coroutineScope.launch {
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            var first = true
            while (true) {
                setText(if (first) firstText else secondText)
                first = !first
                delay(duration.toLong().coerceAtLeast(1L))
            }
        }
    }
}
