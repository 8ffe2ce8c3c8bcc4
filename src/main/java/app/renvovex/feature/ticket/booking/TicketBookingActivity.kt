/*
 * Shows the ticket booking screen by setting a layout whose root must be a FragmentContainerView
 * as the content.
 */
package app.renvovex.feature.ticket.booking

import android.os.Bundle
import androidx.fragment.app.FragmentContainerView
import compat.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import androidx.core.view.WindowCompat as EdgeToEdgeHelper

@AndroidEntryPoint
class TicketBookingActivity : BaseActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Content draws behind the system bars, so views must apply insets themselves.
    EdgeToEdgeHelper.setDecorFitsSystemWindows(window, false)
    val view = layoutInflater.inflate(2131558639, null, false)
        ?: throw NullPointerException("rootView")
    setContentView(view as FragmentContainerView)
  }
}
