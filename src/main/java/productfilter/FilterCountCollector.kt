/*
 * Adapts a flow of option arrays into a flow of Booleans. Each emitted array is compared with one
 * of the view model's option lists via hasSameSelection, and the Boolean result is forwarded to
 * the wrapped collector.
 */
package productfilter

import app.renvovex.feature.homev2.productfilterdialog.ProductFilterOption
import app.renvovex.feature.homev2.productfilterdialog.ProductFilterViewModel
import app.renvovex.util.hasSameSelection

class FilterCountCollector(
    private val collector: kotlinx.coroutines.flow.FlowCollector<Boolean>,
    private val viewModel: ProductFilterViewModel,
    private val kind: Int,
) : kotlinx.coroutines.flow.FlowCollector<Array<ProductFilterOption>> {

    override suspend fun emit(value: Array<ProductFilterOption>) {
        // kind picks the list to compare: 0 is gender, 1 is category, and any other value is
        // brand.
        val hasSame = when (kind) {
            0 -> value.hasSameSelection(viewModel.genderOptions)
            1 -> value.hasSameSelection(viewModel.categoryOptions)
            else -> value.hasSameSelection(viewModel.brandOptions)
        }
        collector.emit(hasSame)
    }
}
