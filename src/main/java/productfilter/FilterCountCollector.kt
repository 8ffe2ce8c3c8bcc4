package productfilter

import app.renvovex.feature.homev2.productfilterdialog.ProductFilterOption
import app.renvovex.feature.homev2.productfilterdialog.ProductFilterViewModel
import app.renvovex.util.differsInSelectionFrom

class FilterCountCollector(
    private val collector: kotlinx.coroutines.flow.FlowCollector<Boolean>,
    private val viewModel: ProductFilterViewModel,
    private val kind: Int,
) : kotlinx.coroutines.flow.FlowCollector<Array<ProductFilterOption>> {

    /**
     * Emits whether the selection differs from the options the dialog was opened with, chosen by
     * kind: 0 gender, 1 category, any other value brand.
     */
    override suspend fun emit(value: Array<ProductFilterOption>) {
        val hasSame = when (kind) {
            0 -> value differsInSelectionFrom viewModel.genderOptions
            1 -> value differsInSelectionFrom viewModel.categoryOptions
            else -> value differsInSelectionFrom viewModel.brandOptions
        }
        collector.emit(hasSame)
    }
}
