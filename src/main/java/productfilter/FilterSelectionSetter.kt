/*
 * Callable as (id, selected) that writes one option's selection into one of three filter state
 * flows on the dialog's view model. kind chooses which flow is changed.
 */
package productfilter

import app.renvovex.feature.homev2.productfilterdialog.ProductFilterDialog
import app.renvovex.util.withOptionSelected
import kotlinx.coroutines.flow.update

class FilterSelectionSetter(
    private val dialog: ProductFilterDialog,
    private val kind: Int,
) : (String, Boolean) -> Unit {

    override fun invoke(id: String, selected: Boolean) {
        // 0 updates gender, 1 updates category, and any other value updates brand.
        // MutableStateFlow.update may rerun its lambda under concurrent writes, so the lambda must
        // stay free of side effects.
        when (kind) {
            0 -> dialog.viewModel.genderState.update { current ->
                current.withOptionSelected(id, selected)
            }
            1 -> dialog.viewModel.categoryState.update { current ->
                current.withOptionSelected(id, selected)
            }
            else -> dialog.viewModel.brandState.update { current ->
                current.withOptionSelected(id, selected)
            }
        }
    }
}
