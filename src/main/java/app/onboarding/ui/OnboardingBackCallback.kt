package app.onboarding.ui

import androidx.activity.OnBackPressedCallback
import app.calendar.DestinationAction
import app.renvovex.feature.onboardingv2.view.fragment.MainFragment
import io.github.zenroria.lottie_dialog.lottieConfirmationDialog
import java.time.Instant

/**
 * Back handling of the plan-an-adventure screens; it starts disabled and its owner enables it.
 * Kind 0 (the steps host) goes back one step, and leaves the screen from the first step. Kind 5
 * (the download step, enabled while a download runs) asks before leaving.
 */
class OnboardingBackCallback(
    private val owner: Any,
    private val kind: Int = 0,
) : OnBackPressedCallback(false) {
    override fun handleOnBackPressed() {
        when (kind) {
            0 -> {
                val fragment = owner as MainFragment
                val step = fragment.viewModel.currentStepFlow.value
                if (step.ordinal > 0) {
                    fragment.viewModel.currentStepFlow.value = DestinationAction.entries[step.ordinal - 1]
                } else {
                    fragment.requireActivity().finish()
                }
            }
            else -> {
                val fragment = owner as DownloadResourceFragment
                // The exit dialog: confirming stops the download and leaves (DownloadDialogAction).
                fragment.lottieConfirmationDialog(
                    Instant.now().epochSecond.toInt(),
                    builder = DownloadDialogAction(7, fragment),
                )
            }
        }
    }
}
