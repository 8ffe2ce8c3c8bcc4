package app.renvovex.feature.homev2.velvelor.downloadresource

import lansarix.DeleteAdventureUseCase
import androidx.lifecycle.SavedStateHandle
import app.ui2.BaseViewModel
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
     * Read from the saved-state key "arg" on first access, not at construction. Mode NONE means no
     * locking, so the first access must not come from two threads at once.
     */
    val arg: DownloadResourceArg by lazy(
        LazyThreadSafetyMode.NONE,
        SavedStateValueProvider(savedStateHandle, "arg", 0)
    )
    /**
     * The flow starts at IDLE. downloadStates and effects are the same objects as the mutable
     * fields.
     */
    val mutableDownloadStates = MutableStateFlow(DownloadStatus.IDLE)
    val downloadStates = mutableDownloadStates
    val mutableEffects = FlowUtils.createStateFlow(null)
    val effects = mutableEffects

}
