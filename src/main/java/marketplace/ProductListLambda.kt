package marketplace

import app.ui.MultiTypeAdapter
import android.util.TypedValue
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.ui2.RecyclerAnimations
import app.renvovex.core.data.model.GenderParser
import app.renvovex.core.data.model.Product
import app.renvovex.feature.homev2.main.marketplace.ProductListFragment
import app.renvovex.feature.homev2.productfilterdialog.ProductFilterArg
import app.renvovex.feature.homev2.productfilterdialog.ProductFilterOption
import bindings.ProductListBinding as FragmentProductListBinding
import com.fondesa.recyclerviewdivider.StaggeredDividerBuilder
import app.home.event.ShowProductFilterDialog2
import flow.FlowUtils
import kotlin.jvm.internal.Lambda
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.update
import android.graphics.drawable.ColorDrawable

/**
 * Fragment callbacks that share one class; [index] selects the callback that runs.
 */
class ProductListLambda(
    @JvmField val fragment: ProductListFragment,
    @JvmField val index: Int
) : Lambda<Unit>(1), (Any?) -> Unit {

    /**
     * Index 0 ignores input, index 1 expects a Triple of gender, category and brand, and any other
     * index expects the list binding. Any other input type makes the cast throw
     * ClassCastException.
     */
    override fun invoke(input: Any?) {
        when (index) {
            0 -> {
                // Opens the filter dialog with the current gender, category and brand selections.
                val mainScreenViewModel = fragment.mainViewModel
                val productListViewModel = fragment.productListViewModel
                val resources = fragment.resources
                // A gender option is marked selected only when it equals genderFilter. If
                // neither matches, the dialog opens with no gender picked.
                val arr = arrayOf(
                    ProductFilterOption(
                        Product.Gender.Man.invoke(),
                        resources.getString(2132017500),
                        productListViewModel.genderFilter.value == Product.Gender.Man
                    ),
                    ProductFilterOption(
                        Product.Gender.Woman.invoke(),
                        resources.getString(2132017501),
                        productListViewModel.genderFilter.value == Product.Gender.Woman
                    )
                )
                // Each map key is used as both the option value and its label. The map value
                // carries the selected flag.
                val categoryOptions = fragment.productListViewModel.categoryFilter.value
                    .map { ProductFilterOption(it.key, it.key, it.value) }
                    .toTypedArray()
                val brandOptions = fragment.productListViewModel.brandFilter.value
                    .map { ProductFilterOption(it.key, it.key, it.value) }
                    .toTypedArray()
                val productFilterArg = ProductFilterArg(arr, categoryOptions, brandOptions)
                // The dialog is requested through the main view model's event stream, not opened
                // here.
                FlowUtils.emitEvent(mainScreenViewModel.mutableSystemEvent, ShowProductFilterDialog2(productFilterArg))
            }
            1 -> {
                // Applies the gender, category and brand picked in the filter dialog.
                val (gender, category, brand) = input as Triple<*, *, *>
                gender as String
                category as String
                brand as String
                val productListViewModel = fragment.productListViewModel
                productListViewModel.genderFilter.update { GenderParser.fromValue(gender) ?: Product.Gender.NONE }
                val categories = arrayOf(category)
                // The same keys are kept, and only the picked category is set to true. If the
                // picked value is not a key, every entry becomes false, so at most one category is
                // ever selected.
                productListViewModel.categoryFilter.update { filter ->
                    filter.keys.associateWith { it in categories }
                }
                val brands = arrayOf(brand)
                // Same rule as categories: at most one brand key is true after this.
                productListViewModel.brandFilter.update { state ->
                    state.keys.associateWith { it in brands }
                }
            }
            else -> {
                // Sets up refresh, adapters, layout and item spacing of the product list.
                val binding = input as FragmentProductListBinding
                binding.swipeRefresh.setOnRefreshListener { fragment.viewModel.refresh() }
                // The reference binds this fragment as receiver. Its invoke casts the receiver
                // back to ProductListFragment.
                val tapReference = ProductSummaryTapReference(
                    1,
                    fragment,
                    ProductListFragment::class.java,
                    "whenUserTapOnProductSummaryCard",
                    "whenUserTapOnProductSummaryCard(Lapp/renvovex/feature/homev2/main/marketplace/ProductSummary;)V",
                    0
                )
                @Suppress("UNCHECKED_CAST")
                val productListAdapter = MultiTypeAdapter(1, tapReference as (Any?) -> Unit)
                fragment.productListAdapter = productListAdapter
                val recyclerView = binding.recyclerView
                // Placeholder items come before product items in the combined list.
                recyclerView.adapter = ConcatAdapter(fragment.placeholderAdapter, productListAdapter)
                recyclerView.layoutManager =
                    StaggeredGridLayoutManager(fragment.spanCount, StaggeredGridLayoutManager.VERTICAL)
                val context = fragment.requireContext()
                // COMPLEX_UNIT_PX returns the value unchanged, so an itemSpacing of 12 gives a
                // spacing of 12 px.
                val spacing = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_PX,
                    fragment.itemSpacing.toFloat(),
                    context.resources.displayMetrics
                ).roundToInt()
                // Spacing only: the divider is drawn transparent, sides included.
                val itemDecoration = StaggeredDividerBuilder(context).asSpace().size(spacing).build()
                recyclerView.removeItemDecoration(itemDecoration)
                recyclerView.addItemDecoration(itemDecoration)
                RecyclerAnimations.attachSpringAnimator(recyclerView)
                recyclerView.setOnScrollChangeListener(ProductListScrollListener(fragment, 0))
            }
        }
    }
}
