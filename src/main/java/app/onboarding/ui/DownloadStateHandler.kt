/*
 * Maps each download UI state onto the download screen: the button's text, enabled flag and
 * progress, the back-press callback, and dialogs or toasts. The back-press callback is switched on
 * once progress arrives, and off again on reset, on non-IllegalStateException failures and on
 * close. An IllegalStateException failure opens a confirmation dialog configured by
 * DownloadDialogAction mode 6, which falls to that class's default builder branch. The dialog id
 * adds the post-incremented shared counter to the epoch second, so two failures at second 1000
 * with the counter at 0 get ids 1000 and 1001.
 */
package app.onboarding.ui

import android.widget.Toast
import app.renvovex.R
import errors.showErrorFor
import com.github.razir.progressbutton.showProgress
import extensions.disable
import extensions.enable
import io.github.zenroria.lottie_dialog.lottieConfirmationDialog
import java.time.Instant
import kotlin.jvm.internal.Ref
import state.DownloadEvent
import state.ErrorState as DownloadFailure
import state.Loading as DownloadLoading
import state.ProgressState as DownloadProgress
import state.DownloadUiState as DownloadState
import velvelor.downloadresource.ProgressButtonUpdater

class DownloadStateHandler(
    private val fragment: DownloadResourceFragment,
    private val retryCounter: Ref.IntRef,
) {
    fun handleState(it: DownloadState) {
        when (it) {
            DownloadEvent.Start -> DownloadDialogAction(1, fragment).invoke(fragment.binding)
            is DownloadLoading -> {
                val button = fragment.binding.btnDownload
                button.setText(2132017713)
                button.disable()
            }
            is DownloadProgress -> {
                fragment.backPressedCallback.isEnabled = true
                val button = fragment.binding.btnDownload
                button.showProgress(ProgressButtonUpdater(it.progress, fragment))
                button.icon = null
                button.disable()
            }
            DownloadEvent.Reset -> {
                fragment.analyticTracker.logEvent(null, "")
                fragment.backPressedCallback.isEnabled = false
                // Runs ViewBindingConfigurator kind 0, which makes the download button invisible
                // and shows the completion button.
                ViewBindingConfigurator.bindDownloadButtons.invoke(fragment.binding)
            }
            is DownloadFailure -> when (it.throwable) {
                is IllegalStateException -> {
                    // Every failure gets its own dialog id
                    val dialogId = Instant.now().epochSecond.toInt() + retryCounter.element++
                    fragment.lottieConfirmationDialog(
                        dialogId,
                        builder = DownloadDialogAction(6, fragment),
                    )
                }
                else -> {
                    fragment.showErrorFor(it.throwable)
                    fragment.backPressedCallback.isEnabled = false
                    val button = fragment.binding.btnDownload
                    // Same text resource as the idle download button in DownloadDialogAction.
                    button.text = fragment.getString(2132017705)
                    button.enable()
                }
            }
            DownloadEvent.Close -> {
                fragment.context?.let { context ->
                    Toast.makeText(context, R.string.downloaded_features, Toast.LENGTH_SHORT).show()
                }
                fragment.backPressedCallback.isEnabled = false
                // Mode 0 hides the completion button and re-enables the download button, the
                // reverse of what Reset does.
                DownloadDialogAction(0, fragment).invoke(fragment.binding)
            }
            else -> Unit
        }
    }
}
