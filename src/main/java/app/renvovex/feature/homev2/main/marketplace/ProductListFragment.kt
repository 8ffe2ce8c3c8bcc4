/*
 * Shows the home page's product list. On view creation, ProductListLambda index 2 sets up refresh,
 * adapters, layout and item spacing. The fragment then renders ProductListViewModel's uiState and
 * handles four one-shot events from the activity-scoped MainEventViewModel: reset, scroll to top,
 * open the filter dialog and apply its result. Each event is cleared to null before it is handled.
 * Loading and error are drawn by ProductListRefreshLambda indices 0 and 1, and loaded products by
 * DispatchLambda. showList and showEmptyState switch the RecyclerView's visibility. createBinding
 * looks up every required child view by hand and names the first one that is missing.
 */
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
import app.actions.DispatchLambda
import app.renvovex.feature.homev2.main.MainEventViewModel
import app.renvovex.feature.homev2.main.MainViewModel
import app.ui.MultiTypeAdapter
import app.ui2.TextListAdapter
import bindings.ProductListBinding
import bindings.ProductPlaceholderBinding
import com.airbnb.lottie.LottieAnimationView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.card.MaterialCardView
import statebinding.StateLayoutBinding as ToolbarBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import extensions.gone
import extensions.visible
import marketplace.ProductListLambda
import marketplace.ProductListRefreshLambda
import marketplace.ProductListUiState
import app.renvovex.insets.HiltFragmentBase
import extensions.lazyDimension

/**
 * The list of products shown on the home page.
 */
@AndroidEntryPoint
class ProductListFragment : HiltFragmentBase<ProductListBinding>(7) {

    /** The product cards; built with the list in ProductListLambda (index 2). */
    lateinit var productListAdapter: MultiTypeAdapter

    /**
     * LazyThreadSafetyMode.NONE does no locking, so the first read must come from a single thread.
     * getString also needs the fragment to be attached when that first read happens.
     */
    val title by lazy(LazyThreadSafetyMode.NONE) { getString(2132017502) }
    /**
     * The column count comes from an integer resource and is read once, on first use.
     */
    val spanCount by lazy(LazyThreadSafetyMode.NONE) { resources.getInteger(2131427348) }
    /**
     * The item spacing is a dimension resource, resolved lazily through lazyDimension.
     */
    val itemSpacing by lazyDimension(2131165388, this)

    val productListViewModel: ProductListViewModel by viewModels()
    /**
     * Another name for productListViewModel; both reach the same fragment-scoped instance.
     */
    val viewModel: ProductListViewModel get() = productListViewModel
    val mainViewModel: MainViewModel by activityViewModels()
    /**
     * Shared through the activity, so the events posted there also reach the adventure list
     * fragment.
     */
    private val mainEventViewModel: MainEventViewModel by activityViewModels()

    /**
     * Built with the fragment, not the view, so it survives view recreation and resetList can
     * empty it at any time.
     */
    val placeholderAdapter = TextListAdapter<String>(2131558516)

    /** Logs "marketplace end scroll" the first time the list reaches its end. */
    val endScrollLogged: Lazy<Any> = lazy(ProductListRefreshLambda(this, 2))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Refresh, adapters, layout and item spacing of the list.
        ProductListLambda(this, 2).invoke(binding)

        // Every emission of the view model's StateFlow goes through onUiStateChanged, which
        // decides how it is drawn.
        collectState(productListViewModel.uiState) { state -> onUiStateChanged(state) }

        // Observe MainEvents
        // Each event is handled once and set back to null.
        collectEvents(mainEventViewModel.resetEvents) {
            if (it != null) {
                mainEventViewModel.resetEvents.value = null
                // Scrolls to the top and empties both lists without asking the view model to
                // reload.
                resetList()
            }
        }
        collectEvents(mainEventViewModel.marketplaceEvents) {
            if (it != null) {
                mainEventViewModel.marketplaceEvents.value = null
                // Animated scroll back to the first item; unlike a reset, the loaded lists stay as
                // they are.
                binding.rvProducts.smoothScrollToPosition(0)
            }
        }
        // The home screen's button opens the filter dialog on this tab.
        collectEvents(mainEventViewModel.firstEvent) {
            if (it != null) {
                mainEventViewModel.firstEvent.value = null
                ProductListLambda(this, 0).invoke(null)
            }
        }
        // The filter dialog's result: (gender, category, brand).
        collectEvents(mainEventViewModel.filterFlow) {
            if (it != null) {
                mainEventViewModel.filterFlow.value = null
                // The non-null value is passed on as it is, after the shared flow has been
                // cleared.
                ProductListLambda(this, 1).invoke(it)
            }
        }
    }

    /**
     * Handles updating the UI in response to state changes.
     * Loading and error are shown after the page-action delay, the loaded products at once.
     *
     * @param state the new state.
     */
    private fun onUiStateChanged(state: ProductListUiState) {
        // Loading goes through trackEvent, while loaded and error states go through trackAction,
        // all under the same "load_products" key.
        when (state) {
            ProductListUiState.Loading -> trackEvent("load_products") { ProductListRefreshLambda(this, 0).invoke() }
            is ProductListUiState.Loaded -> trackAction("load_products") { DispatchLambda(6, this, state).invoke() }
            is ProductListUiState.Error -> trackAction("load_products") { ProductListRefreshLambda(this, 1).invoke() }
            // Idle draws nothing, so the screen keeps whatever it showed before.
            ProductListUiState.Idle -> { }
        }
    }

    /** No product matches: the list is hidden; the caller shows the empty group. */
    fun showEmptyState() {
        binding.rvProducts.gone()
    }

    private fun resetList() {
        val rvProducts = binding!!.rvProducts
        // The scroll happens before the lists are emptied, so the next list submitted is shown
        // from its first item.
        rvProducts.scrollToPosition(0)
        placeholderAdapter.submitList(emptyList())
        // Precondition: ProductListLambda index 2 must already have set productListAdapter, or
        // reading it throws UninitializedPropertyAccessException. The event collectors start only
        // after that call.
        productListAdapter.submitList(emptyList())
    }

    companion object {
        /** Shows the product list. */
        @JvmStatic
        fun showList(fragment: ProductListFragment) {
            // The counterpart of showEmptyState: it brings the RecyclerView back once there are
            // products to show.
            fragment.binding.rvProducts.visible()
        }
    }

    // Binds the required child views and names the first one that is missing.
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ProductListBinding {
        // attachToRoot is false, so the container only supplies layout params.
        val view = inflater.inflate(2131558506, container, false)
        // id is set to each view just before it is looked up, so when a lookup fails id names that
        // view in the exception.
        var id = 2131362234
        val group = ViewBindings.findChildViewById<Group>(view, 2131362234)
        if (group != null) {
            id = 2131362317
            // The animation view is only checked for presence; it is not passed to
            // ProductListBinding.
            if (ViewBindings.findChildViewById<LottieAnimationView>(view, 2131362317) != null) {
                id = 2131362492
                val placeholderView1 = ViewBindings.findChildViewById<View>(view, 2131362492)
                if (placeholderView1 != null) {
                    // The result of this bind is not kept: none of the six placeholder bindings
                    // reach ProductListBinding, so each one serves only as a check on its included
                    // layout.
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
                                            // The cast only checks the type and its result is
                                            // unused; a view of another class throws
                                            // ClassCastException here instead of the missing-view
                                            // error.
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
                                                        // Both text views are checked for presence only and
                                                        // are not passed to the binding.
                                                        if (ViewBindings.findChildViewById<TextView>(view, 2131362753) != null) {
                                                            id = 2131362754
                                                            if (ViewBindings.findChildViewById<TextView>(view, 2131362754) != null) {
                                                                id = 2131362808
                                                                val toolbarView = ViewBindings.findChildViewById<View>(view, 2131362808)
                                                                if (toolbarView != null) {
                                                                    val toolbarBinding = ToolbarBinding.bind(toolbarView)
                                                                    // The binding keeps just the root, group,
                                                                    // RecyclerView, shimmer, swipe-refresh layout and
                                                                    // toolbar; the other views found above are not
                                                                    // referenced after this point.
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
        // getResourceName turns the failing id into its package:type/entry name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
