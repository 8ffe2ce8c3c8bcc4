package app.onboarding.ui

import androidx.activity.OnBackPressedCallback

/**
 * A back callback that only swallows back presses while it is enabled (the review step enables it
 * while the adventure is being created, so the step cannot be left then).
 */
class MapPreviewBackCallbackDisabled(enabled: Boolean) : OnBackPressedCallback(enabled) {
    override fun handleOnBackPressed() = Unit

    /** Sets whether back presses are swallowed. */
    fun set(enabled: Boolean) {
        isEnabled = enabled
    }
}
