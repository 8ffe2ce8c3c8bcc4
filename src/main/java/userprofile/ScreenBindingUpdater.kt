package userprofile

import app.renvovex.R
import com.github.razir.progressbutton.ProgressParams
import databinding.ProfileBinding
import screen.resetAnimations
import screen.resetContentVisibility
import screen.resetInitialLoading
import screen.setContentVisibility
import views.disable
import views.gone
import views.visible

/**
 * Switches the binding to the loading layout.
 */
@Suppress("FunctionName")
internal fun RESET_BINDING(b: ProfileBinding) {
    // An active pull-to-refresh keeps the control enabled; otherwise it is disabled while loading.
    if (!b.swipeRefresh.isRefreshing) {
        b.swipeRefresh.disable()
    }
    b.progress.hide()
    b.resetInitialLoading()
    b.setContentVisibility()
    b.groupMainContent.gone()
    b.resetContentVisibility()
    b.resetAnimations()
    // The loading group is shown last, after the main content is hidden and reset.
    b.groupLoading.visible()
}

/**
 * Sets the button text shown while the progress is displayed.
 */
@Suppress("FunctionName")
internal fun PROGRESS_BUTTON_STYLE(style: ProgressParams) {
    style.buttonTextRes = R.string.profile_saving
}
