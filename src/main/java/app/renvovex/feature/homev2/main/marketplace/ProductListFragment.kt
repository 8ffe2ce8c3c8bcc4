package app.renvovex.feature.homev2.main.marketplace

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import app.renvovex.feature.homev2.main.MainEventViewModel
import app.renvovex.feature.homev2.main.MainViewModel
import app.ui2.TextListAdapter
import bindings.ProductListBinding
import bindings.ProductPlaceholderBinding
import com.airbnb.lottie.LottieAnimationView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.card.MaterialCardView
import statebinding.StateLayoutBinding as ToolbarBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import marketplace.ProductListUiState
import products.ProductListAdapter
import app.renvovex.insets.HiltFragmentBase
import extensions.lazyDimension
import utils.lazyInteger
import utils.lazyString
import views.scrollToTop

/**
 * The list of products shown on the home page.
 */
@AndroidEntryPoint
class ProductListFragment : HiltFragmentBase<ProductListBinding>() {

    @Inject
    lateinit var productListAdapter: ProductListAdapter

    val title by lazyString(2132017502, this)
    val columnCount by lazyInteger(2131427348, this)
    val itemSpacing by lazyDimension(2131165388, this)

    val productListViewModel: ProductListViewModel by viewModels()
    private val mainViewModel: MainViewModel by activityViewModels()
    private val mainEventViewModel: MainEventViewModel by activityViewModels()

    private val placeholderAdapter = TextListAdapter<String>(2131558516)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val setUpViews: (ProductListBinding) -> Unit = { viewBinding ->
            viewBinding.rvProducts.adapter = productListAdapter
            viewBinding.swipeRefresh.setOnRefreshListener { productListViewModel.fetchEverything() }
        }
        setUpViews(binding!!)

        collectLatestWhileStarted(productListViewModel.uiState, true) { state -> onUiStateChanged(state) }

        // Observe MainEvents
        collectStateFlowWhileStarted(mainEventViewModel.resetEvents) { resetList() }
        // Marketplace events scroll the product list back to its first item.
        collectWhileStarted(mainEventViewModel.marketplaceEvents) { binding!!.rvProducts.smoothScrollToPosition(0) }
    }

    /**
     * Handles updating the UI in response to state changes.
     *
     * @param state the new state.
     */
    private fun onUiStateChanged(state: ProductListUiState) {
        val binding = binding!!
        // Every new state ends the refresh spinner, whatever its kind.
        binding.swipeRefresh.isRefreshing = false
        // The shimmer runs only while Loading.
        if (state is ProductListUiState.Loading) binding.shimmer.startShimmer() else binding.shimmer.stopShimmer()
        // Only Loaded replaces the products. Error keeps the previous list visible.
        if (state is ProductListUiState.Loaded) productListAdapter.submitList(state.products)
    }

    private fun resetList() {
        val rvProducts = binding!!.rvProducts
        // The list is scrolled to the top before both adapters are emptied.
        scrollToTop(rvProducts)
        placeholderAdapter.submitList(emptyList())
        productListAdapter.submitList(emptyList())
    }

    // Binds the required child views and names the first one that is missing.
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ProductListBinding {
        val view = inflater.inflate(2131558506, container, false)
        // id always holds the view being looked up next, so the exception names the first missing
        // view in this order.
        var id = 2131362234
        val group = ViewBindings.findChildViewById<Group>(view, 2131362234)
        if (group != null) {
            id = 2131362317
            if (ViewBindings.findChildViewById<LottieAnimationView>(view, 2131362317) != null) {
                id = 2131362492
                val placeholderView1 = ViewBindings.findChildViewById<View>(view, 2131362492)
                if (placeholderView1 != null) {
                    // The six placeholder slots must all exist and are checked in order. Their
                    // bindings are not kept in ProductListBinding.
                    ProductPlaceholderBinding.bind(placeholderView1)
                    id = 2131362493
                    val placeholderView2 = ViewBindings.findChildViewById<View>(view, 2131362493)
                    if (placeholderView2 != null) {
                        ProductPlaceholderBinding.bind(placeholderView2)
                        id = 2131362494
                        val placeholderView3 = ViewBindings.findChildViewById<View>(view, 2131362494)
                        if (placeholderView3 != null) {
                            ProductPlaceholderBinding.bind(placeholderView3)
                            id = 2131362495
                            val placeholderView4 = ViewBindings.findChildViewById<View>(view, 2131362495)
                            if (placeholderView4 != null) {
                                ProductPlaceholderBinding.bind(placeholderView4)
                                id = 2131362496
                                val placeholderView5 = ViewBindings.findChildViewById<View>(view, 2131362496)
                                if (placeholderView5 != null) {
                                    ProductPlaceholderBinding.bind(placeholderView5)
                                    id = 2131362497
                                    val placeholderView6 = ViewBindings.findChildViewById<View>(view, 2131362497)
                                    if (placeholderView6 != null) {
                                        ProductPlaceholderBinding.bind(placeholderView6)
                                        id = 2131362498
                                        val cardView = ViewBindings.findChildViewById<View>(view, 2131362498)
                                        if (cardView != null) {
                                            // The card must be a MaterialCardView, or this cast
                                            // throws ClassCastException. The card is not passed to
                                            // the binding.
                                            cardView as MaterialCardView
                                            id = 2131362547
                                            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131362547)
                                            if (recyclerView != null) {
                                                id = 2131362589
                                                val shimmerLayout =
                                                    ViewBindings.findChildViewById<ShimmerFrameLayout>(view, 2131362589)
                                                if (shimmerLayout != null) {
                                                    id = 2131362677
                                                    val swipeRefreshLayout =
                                                        ViewBindings.findChildViewById<SwipeRefreshLayout>(view, 2131362677)
                                                    if (swipeRefreshLayout != null) {
                                                        id = 2131362753
                                                        // Both text views are required to be present but are
                                                        // not stored in the binding.
                                                        if (ViewBindings.findChildViewById<TextView>(view, 2131362753) != null) {
                                                            id = 2131362754
                                                            if (ViewBindings.findChildViewById<TextView>(view, 2131362754) != null) {
                                                                id = 2131362808
                                                                val toolbarView = ViewBindings.findChildViewById<View>(view, 2131362808)
                                                                if (toolbarView != null) {
                                                                    val toolbarBinding = ToolbarBinding.bind(toolbarView)
                                                                    // The binding holds only the root, the group, the
                                                                    // list, the shimmer, the refresh layout and the
                                                                    // toolbar.
                                                                    return ProductListBinding(
                                                                        view as ConstraintLayout, group, recyclerView,
                                                                        shimmerLayout, swipeRefreshLayout, toolbarBinding
                                                                    )
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached on the first missing required view. id still holds that view's ID, so the
        // message can name it.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
