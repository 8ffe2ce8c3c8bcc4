/*
 * Keeps the gender, category and brand filter options passed under the saved-state key "arg", and
 * exposes each as a MutableStateFlow that can be replaced with a new array. hasSelection and
 * canApply are derived from those three flows and collected eagerly in viewModelScope. The init
 * block must stay above the state flows, because Kotlin runs initializers in source order and the
 * flows start from the option arrays.
 */
package app.renvovex.feature.homev2.productfilterdialog

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.ui2.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import productfilter.ProductFilterUiState

class ProductFilterViewModel(
    savedStateFactory: SavedStateHandle
) : BaseViewModel() {

    val genderOptions: Array<ProductFilterOption>
    val categoryOptions: Array<ProductFilterOption>
    val brandOptions: Array<ProductFilterOption>

    /**
     * Throws if the saved state has no "arg". The lazy value is only used during construction on
     * one thread, so it needs no locking.
     */
    init {
        val args by lazy(LazyThreadSafetyMode.NONE) { savedStateFactory.get<ProductFilterArg>("arg")!! }
        genderOptions = args.genderOptions
        categoryOptions = args.categoryOptions
        brandOptions = args.brandOptions
    }

    /**
     * Each state starts as the very array it is compared against, so hasSelection begins false. A
     * new array with equal elements also counts as unchanged, because contentEquals compares
     * element by element.
     */
    val genderState = MutableStateFlow(genderOptions)
    val categoryState = MutableStateFlow(categoryOptions)
    val brandState = MutableStateFlow(brandOptions)

    // Compares the current options with the ones the dialog was opened with
    val hasSelection = combine(
        genderState.map { !it.contentEquals(genderOptions) },
        categoryState.map { !it.contentEquals(categoryOptions) },
        brandState.map { !it.contentEquals(brandOptions) }
    ) { gender, category, brand ->
        gender || category || brand
    }.stateInScope(false)

    // Pairs the flag above with whether any option is currently selected
    val canApply = combine(
        hasSelection,
        combine(
            genderState.map { options -> options.any { it.isSelected } },
            categoryState.map { options -> options.any { it.isSelected } },
            brandState.map { options -> options.any { it.isSelected } }
        ) { gender, category, brand ->
            gender || category || brand
        }.stateInScope(
            genderOptions.any { it.isSelected }
                    || categoryOptions.any { it.isSelected }
                    || brandOptions.any { it.isSelected }
        )
    ) { changed, selected ->
        ProductFilterUiState(changed, selected)
    }.stateInScope(
        ProductFilterUiState(false, false)
    )

    val pendingResult = MutableStateFlow<Any?>(null)
    val result = pendingResult

    /**
     * Eagerly starts collecting at once and keeps collecting until the ViewModel is cleared. The
     * initial value holds until the first combined emission.
     */
    private fun <T> Flow<T>.stateInScope(initial: T) = stateIn(viewModelScope, SharingStarted.Eagerly, initial)

    companion object {
        // Returns the id of the first selected option in the current array, or an empty string
        // when no option is selected.
        @JvmStatic
        fun MutableStateFlow<Array<ProductFilterOption>>.selectedIdOf(): String {
            return value.find { it.isSelected }?.id ?: ""
        }
    }
}
