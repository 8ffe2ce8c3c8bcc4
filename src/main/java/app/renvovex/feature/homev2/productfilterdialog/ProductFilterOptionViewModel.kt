package app.renvovex.feature.homev2.productfilterdialog

import androidx.lifecycle.SavedStateHandle

import app.ui2.BaseViewModel

import extensions.lazyValue
import extensions.useSavedBoolean
import extensions.useSavedString

import kotlinx.coroutines.flow.MutableStateFlow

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
