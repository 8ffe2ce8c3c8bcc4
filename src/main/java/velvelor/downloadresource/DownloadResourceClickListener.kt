/*
 * Handles the download-resource dialog's buttons, chosen by action. Action 0 first checks that the
 * active network has internet capability. If it does, it starts a keyed collection of a flow built
 * from TileRegionDownloader over the view model's resource downloader and destination id, with
 * DelayedCollector on start and FetchErrorHandlerLambda catching errors. If it does not, it sends
 * a DownloadOfflineResources error event. Any other action runs the adventure-deletion operation.
 */
package velvelor.downloadresource

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import android.view.View
import app.flow2.TokenException as NetworkUnavailableException
import app.renvovex.core.data.repository.FetchErrorHandlerLambda
import app.renvovex.feature.homev2.velvelor.downloadresource.DownloadResourceDialog
import app.renvovex.feature.homev2.errordialog.HomeErrorOperation
import flow.FlowUtils
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

internal class DownloadResourceClickListener(
    private val dialog: DownloadResourceDialog,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val context = dialog.requireContext()
                // Any failure while checking the connection counts as offline
                val hasInternet = runCatching {
                    val manager = context.getSystemService("connectivity") as ConnectivityManager
                    Log.w("Context", "Please use `ConnectivityManagerCompat` instead")
                    // requireNotNull throws when there is no active network or no capabilities,
                    // and runCatching turns that into false, so no network counts as offline.
                    val activeNetwork = requireNotNull(manager.activeNetwork)
                    val capabilities = requireNotNull(manager.getNetworkCapabilities(activeNetwork))
                    capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                }.getOrDefault(false)
                if (hasInternet) {
                    val model = this.dialog.viewModel
                    val destinationId = model.arg.destinationId
                    val downloader = model.resourceDownloader
                    val downloadFlow = flow(TileRegionDownloader(downloader, destinationId))
                        .onStart(DelayedCollector())
                        .catch(FetchErrorHandlerLambda(downloader, destinationId, null, 6))
                    model.collectKeyed(downloadFlow, "download resources", DownloadResourceCollector(model, null))
                } else {
                    val model = this.dialog.viewModel
                    // The error is a TokenException, imported here under the
                    // NetworkUnavailableException alias, built with two null arguments.
                    FlowUtils.sendEvent(
                        model.mutableEvents,
                        ShowErrorDialogEffect(
                            HomeErrorOperation.DownloadOfflineResources,
                            NetworkUnavailableException(null, null)
                        )
                    )
                }
            }
            else -> {
                val model = this.dialog.viewModel
                // CancelAdventureContinuation sets the CANCELLING state, deletes the adventure,
                // then sends GoBackEffect or an error event; runOperation gets it under the label
                // "delete adventure".
                model.runOperation("delete adventure", CancelAdventureContinuation(model)::invokeSuspend)
            }
        }
    }
}
