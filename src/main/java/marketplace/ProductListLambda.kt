package marketplace

import app.ui.MultiTypeAdapter
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.ui2.RecyclerAnimations
import app.renvovex.core.data.model.Product
import app.renvovex.feature.homev2.main.marketplace.ProductListFragment
import app.renvovex.feature.homev2.productfilterdialog.ProductFilterArg
import app.renvovex.feature.homev2.productfilterdialog.ProductFilterOption
import bb.L_2
import bindings.ProductListBinding as FragmentProductListBinding
import decoration.DecorationConfig
import drawables.CoroutineScopes
import app.home.event.ShowProductFilterDialog2
import kotlin.jvm.internal.Lambda
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.update
import dispatch.DispatchingCallback
import uikit.SpacingItemDecoration

/**
 * Fragment callbacks that share one class; [index] selects the callback that runs.
 */
class ProductListLambda(
    @JvmField val fragment: ProductListFragment,
    @JvmField val index: Int
) : Lambda<Unit>(1), (Any?) -> Unit {

    /**
     * Index 0 ignores input, index 1 expects a Triple of gender, category and sort, and any other
     * index expects the list binding. Any other input type makes the cast throw
     * ClassCastException.
     */
    override fun invoke(input: Any?) {
        when (index) {
            0 -> {
                // Opens the filter dialog with the current gender, category and sort selections.
                val mainScreenViewModel = fragment.mainViewModel
                val productListViewModel = fragment.productListViewModel
                val resources = fragment.resources
                // A gender option is marked selected only when it equals selectedCategory. If
                // neither matches, the dialog opens with no gender picked.
                val arr = arrayOf(
                    ProductFilterOption(
                        Product.Gender.Man.invoke(),
                        resources.getString(2132017500),
                        productListViewModel.selectedCategory.value == Product.Gender.Man
                    ),
                    ProductFilterOption(
                        Product.Gender.Woman.invoke(),
                        resources.getString(2132017501),
                        productListViewModel.selectedCategory.value == Product.Gender.Woman
                    )
                )
                // Each map key is used as both the option value and its label. The map value
                // carries the selected flag.
                val categoryOptions = fragment.productListViewModel.categoryFilter.value
                    .map { ProductFilterOption(it.key, it.key, it.value) }
                    .toTypedArray()
                val sortOptions = fragment.productListViewModel.sortState.value
                    .map { ProductFilterOption(it.key, it.key, it.value) }
                    .toTypedArray()
                val productFilterArg = ProductFilterArg(arr, categoryOptions, sortOptions)
                // The dialog is requested through the main view model's event stream, not opened
                // here.
                L_2.d0(mainScreenViewModel.mutableSystemEvent, ShowProductFilterDialog2(productFilterArg))
            }
            1 -> {
                // Applies the gender, category and sort picked in the filter dialog.
                @Suppress("UNCHECKED_CAST")
                val (gender, category, sort) = input as Triple<String, String, String>
                val productListViewModel = fragment.productListViewModel
                productListViewModel.selectedCategory.update { Product.Gender.fromValue(gender) }
                val categories = arrayOf(category)
                // The same keys are kept, and only the picked category is set to true. If the
                // picked value is not a key, every entry becomes false, so at most one category is
                // ever selected.
                productListViewModel.categoryFilter.update { filter ->
                    filter.keys.associateWith { it in categories }
                }
                val sorts = arrayOf(sort)
                // Same rule as categories: at most one sort key is true after this.
                productListViewModel.sortState.update { state ->
                    state.keys.associateWith { it in sorts }
                }
            }
            else -> {
                // Sets up refresh, adapters, layout and item spacing of the product list.
                val binding = input as FragmentProductListBinding
                binding.swipeRefresh.setOnRefreshListener(DispatchingCallback(fragment, 5))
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
                val productListAdapter = MultiTypeAdapter(1, tapReference)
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
                // A transparent ColorDrawable(0) stands in when no decoration drawable is
                // available.
                val drawable = CoroutineScopes.decorationDrawable(context) ?: ColorDrawable(0)
                val decorationConfig = DecorationConfig(0)
                decorationConfig.enabled = true
                val itemDecoration = SpacingItemDecoration(true, drawable, spacing, true, decorationConfig)
                recyclerView.removeItemDecoration(itemDecoration)
                recyclerView.addItemDecoration(itemDecoration)
                RecyclerAnimations.attachSpringAnimator(recyclerView)
                recyclerView.setOnScrollChangeListener(ProductListScrollListener(fragment, 0))
            }
        }
    }
}
