/*
 * Holds the state for the download dialog: the argument read from saved state, a flow of download
 * status that starts at IDLE, and a flow of one-off effects that starts at null. The dialog
 * collects downloadStates and effects. The alias properties expose the same flows and dependencies
 * under other names, and runOperation hands keyed work to launchKeyed.
 */
package app.renvovex.feature.homev2.velvelor.downloadresource

import lansarix.DeleteAdventureUseCase
import androidx.lifecycle.SavedStateHandle
import app.ui2.BaseViewModel
import velvelor.downloadresource.DownloadEffect
import velvelor.downloadresource.DownloadStatus
import velvelor.downloadresource.SavedStateValueProvider
import velvelor.downloadresource.TravelRepositories
import kotlinx.coroutines.flow.MutableStateFlow
import flow.FlowUtils

class DownloadResourceViewModel(
    savedStateHandle: SavedStateHandle,
    val travelRepositories: TravelRepositories,
    val deleteAdventureUseCase: DeleteAdventureUseCase,
) : BaseViewModel() {

    /**
     * Read from the saved state under "arg" and cast on first access; NONE means the lazy takes no
     * lock around that first read.
     */
    val arg: DownloadResourceArg by lazy(
        LazyThreadSafetyMode.NONE,
        { SavedStateValueProvider(savedStateHandle, "arg", 0).invoke() as DownloadResourceArg }
    )
    val mutableDownloadStates = MutableStateFlow<DownloadEffect>(DownloadStatus.IDLE)
    val downloadStates = mutableDownloadStates
    /**
     * A collector sees null first, before any effect has been emitted.
     */
    val mutableEffects = FlowUtils.createStateFlow<Any?>(null)
    val effects = mutableEffects

    /** The names the download steps use for the same state, events and repositories. */
    val mutableState: MutableStateFlow<DownloadEffect> get() = mutableDownloadStates
    val mutableEvents: MutableStateFlow<Any?> get() = mutableEffects
    val config: DeleteAdventureUseCase get() = deleteAdventureUseCase
    val resourceDownloader: TravelRepositories get() = travelRepositories

    /** Runs block under key, after the previous job under the same key. */
    fun runOperation(key: String, block: suspend () -> Unit) {
        @Suppress("UNCHECKED_CAST")
        launchKeyed(key, block as Function1<Any?, Any?>)
    }

}
