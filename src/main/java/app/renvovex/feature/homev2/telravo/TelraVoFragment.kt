/*
 * Inflates a layout, looks up its required child views one at a time and wraps them in a
 * PremiumSetup binding, failing fast if any is absent. onViewCreated then sets inset padding, a
 * RecyclerView with a ReviewItemAdapter, a spacing decoration and a spring animator, toolbar back
 * navigation and a footer button that opens the booking activity. The binding field is the shared
 * state: onCreateView must set it before onViewCreated reads it with !!, and onDestroyView clears
 * it. The view model's state is collected while the view is started and turned into adapter items.
 */
package app.renvovex.feature.homev2.telravo

import app.adventure.ui.ReviewItemAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.flow2.ErrorState
import app.flow2.ErrorState2
import app.ui2.RecyclerAnimations
import bindings.ContentBinding
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textview.MaterialTextView
import dagger.hilt.android.AndroidEntryPoint
import databinding.PremiumSetup
import decor.ItemDecorationBuilder as SpacingBuilder
import imagepairmodel.ImageItem
import intents.IntentSetup
import kotlinx.coroutines.launch
import launcher.openActivity
import scope.ScopeWrapper
import extensions.lazyDimensionPixelSize

@AndroidEntryPoint
class TelraVoFragment : Fragment() {

    // Built by the activity's view-model factory, which knows the app's view models.
    private val viewModel: TelraVoViewModel by viewModels(factoryProducer = { requireActivity().defaultViewModelProviderFactory })
    /**
     * Non-null only from the end of onCreateView until onDestroyView; the !! reads in
     * onViewCreated depend on onCreateView having returned normally.
     */
    private var binding: PremiumSetup? = null
    /**
     * Kept in a field so the state collector below submits to the same adapter the RecyclerView
     * shows.
     */
    private var adapter: ReviewItemAdapter? = null
    /**
     * Used as the item decoration's spacing below.
     */
    private val spanCount by lazyDimensionPixelSize(2131165829, this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558509, container, false)
        // Id of the view that is looked up, reported when it is missing
        var id = 2131361899
        // Each lookup runs only when the one before it found its view; the first missing view
        // drops out of the nesting to the throw, e.g. a null RecyclerView leaves id holding the
        // RecyclerView's id.
        val appBarLayout = ViewBindings.findChildViewById<AppBarLayout>(view, id)
        if (appBarLayout != null) {
            id = 2131362542
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id)
            if (recyclerView != null) {
                id = 2131362589
                val shimmerLayout = ViewBindings.findChildViewById<ShimmerFrameLayout>(view, id)
                if (shimmerLayout != null) {
                    id = 2131362722
                    val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(view, id)
                    if (toolbar != null) {
                        id = 2131362739
                        val titleView = ViewBindings.findChildViewById<MaterialTextView>(view, id)
                        if (titleView != null) {
                            id = 2131362808
                            val footer = ViewBindings.findChildViewById<View>(view, id)
                            if (footer != null) {
                                // The footer is an included layout, bound on its own so its
                                // actionButton is reachable through binding.footer.
                                val footerBinding = ContentBinding.bind(footer)
                                return PremiumSetup(
                                    view as ConstraintLayout,
                                    appBarLayout,
                                    recyclerView,
                                    shimmerLayout,
                                    toolbar,
                                    titleView,
                                    footerBinding
                                ).also {
                                    binding = it
                                }.root
                            }
                        }
                    }
                }
            }
        }
        // id is reassigned before every lookup, so here it names exactly the view that was not
        // found.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        // The fragment can outlive its view, so dropping the binding stops it from holding the
        // destroyed view hierarchy.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Pads the root by the top and bottom values the callback receives; the safe calls make a
        // callback that arrives while binding is null do nothing.
        ScopeWrapper.setInsetsListener(binding!!.root) { top, bottom ->
            binding?.root?.updatePadding(top = top, bottom = bottom)
        }
        val recyclerView = binding!!.recyclerView.apply {
            adapter = ReviewItemAdapter(3).also {
                this@TelraVoFragment.adapter = it
            }
            SpacingBuilder(requireContext())
                .apply {
                    spacing = spanCount
                }
                .build()
                .also {
                    removeItemDecoration(it)
                    addItemDecoration(it)
                }
        }
        RecyclerAnimations.attachSpringAnimator(recyclerView)
        binding!!.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
        // Getting started opens the booking form.
        binding!!.footer.actionButton.setOnClickListener {
            openActivity("app.renvovex.feature.ticket.booking.TicketBookingActivity", false, IntentSetup.EMPTY)
        }

        val state = viewModel.state
        // Collection restarts each time the view reaches STARTED and is cancelled on stop; a
        // StateFlow hands its latest value to each new collection, so the list is resubmitted.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                state.collect {
                    // ErrorState gives an empty list, ErrorState2 gives its data cast unchecked to
                    // a list, and any other state gives three ImageItems with blank fields.
                    @Suppress("UNCHECKED_CAST")
                    val items = when(it) {
                        is ErrorState -> emptyList()
                        is ErrorState2 -> it.data as List<Any>
                        else -> {
                            List(3) { ImageItem("", "", "", "") }
                        }
                    }
                    adapter?.submitList(items)
                }
            }
        }
    }

}
