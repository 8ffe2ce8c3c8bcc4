package app.renvovex.feature.homev2.productfilterdialog

import androidx.lifecycle.SavedStateHandle

import app.ui2.BaseViewModel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ProductFilterOptionViewModel(state: SavedStateHandle) : BaseViewModel() {
    val type = state.lazyValue<ProductFilterType>("type")
    val singleSelection = state.useSavedBoolean("isSingleSelection")
    val selectionRequired = state.useSavedBoolean("isSelectionRequired")
    val title = state.useSavedString("title")

    /**
     * The saved-state value is read once here. Later changes to the flow are not written back to
     * the SavedStateHandle.
     */
    val options =
        MutableStateFlow(
            state.lazyValue<List<ProductFilterOption>>("options").value,
        )
    /**
     * Same flow object as options, so every change to options also shows here.
     */
    val visibleOptions = options
}

/** The saved value under [key], read when first used; a missing value throws then. */
private fun <T> SavedStateHandle.lazyValue(key: String): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) { get<T>(key)!! }

/** The saved flag under [key] as a state flow, false when missing. */
private fun SavedStateHandle.useSavedBoolean(key: String): StateFlow<Boolean> = getStateFlow(key, false)

/** The saved text under [key] as a state flow, empty when missing. */
private fun SavedStateHandle.useSavedString(key: String): StateFlow<String> = getStateFlow(key, "")
