/*
 * Single invokable that covers the download screen's button reset and its dialogs, where mode
 * picks both the action and the type the argument is cast to. Modes 0 and 1 restore the download
 * button, and mode 4 and unlisted modes fill a dialog builder. Mode 3 sets up a negative button
 * whose click runs mode 2, which cancels a running download job and pushes Close into the view
 * model's download state. Mode 5 is a positive-click handler that clears the stored session and
 * finishes the activity's task.
 */
package app.onboarding.ui

import android.app.Dialog
import android.content.DialogInterface
import androidx.core.content.ContextCompat
import app.renvovex.R
import app.renvovex.core.data.repository.SessionStore
import app.ui2.cancelJob
import app.ui2.jobs
import databinding.DownloadResourceBinding as FragmentDownloadResourceBinding
import extensions.enable
import extensions.hide
import extensions.show
import io.github.zenroria.lottie_dialog.DialogButton
import io.github.zenroria.lottie_dialog.LottieDialogBuilder
import kotlinx.coroutines.flow.update
import state.DownloadEvent

class DownloadDialogAction(
    private val mode: Int,
    private val fragment: DownloadResourceFragment,
) : (Any?) -> Any? {

    /**
     * Hides the completion button and brings the download button back enabled, with its text and
     * icon taken from fixed resource ids.
     */
    fun bindDownloadButton(p1: FragmentDownloadResourceBinding) {
        p1.btnDownloadComplete.hide()
        p1.btnDownload.run {
            text = fragment.getString(2132017705)
            enable()
            icon = ContextCompat.getDrawable(fragment.requireContext(), 2131231070)
            show()
        }
    }

    fun configureDialog(p1: LottieDialogBuilder) {
        when (mode) {
            4 -> p1.run {
                setTitle(R.string.title_storage_limit_exceeded)
                setMessage(R.string.desc_storage_limit_exceeded)
                positiveButton.textRes = R.string.btn_storage_limit_exceeded
                // The negative button is set up by mode 3, so its click cancels the download
                // through mode 2.
                withNegativeButton(DownloadDialogAction(3, fragment))
            }
            else -> p1.run {
                setAnimation(2131951635)
                setTitle(R.string.exit)
                setMessage(R.string.desc_download_resources)
                positiveButton.text = fragment.getString(android.R.string.ok)
                // Confirming runs mode 5, which clears the session and calls finishAffinity.
                onPositiveClick(DownloadDialogAction(5, fragment))
            }
        }
    }

    override fun invoke(p1: Any?): Any? {
        when (mode) {
            0 -> bindDownloadButton(p1 as FragmentDownloadResourceBinding)
            1 -> bindDownloadButton(p1 as FragmentDownloadResourceBinding)
            2 -> {
                p1 as Dialog
                val viewModel = fragment.viewModel
                val job = viewModel.jobs["download_resource"]
                // Only a running download can be cancelled
                if (job != null && job.isActive) {
                    viewModel.cancelJob("download_resource")
                    viewModel.downloadState.update { DownloadEvent.Close }
                }
            }
            3 -> (p1 as DialogButton).run {
                textRes = R.string._feature
                onClick = DownloadDialogAction(2, fragment)
            }
            4 -> configureDialog(p1 as LottieDialogBuilder)
            5 -> {
                p1 as DialogInterface
                SessionStore.clear(fragment.viewModel.tokenRepository)
                // Skipped when the fragment has no activity.
                fragment.activity?.finishAffinity()
            }
            else -> configureDialog(p1 as LottieDialogBuilder)
        }
        return Unit
    }
}
