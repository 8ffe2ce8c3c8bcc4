/*
 * Shows the list of destination options with pull-to-refresh, a shimmer placeholder while loading,
 * and a next button whose enabled state comes from the view model, which is shared with the parent
 * fragment. onViewCreated builds destinationOptionAdapter before collecting destinations, because
 * the state callbacks submit lists to it. Load states flow through SelectDestinationCallback case
 * 2 and then DestinationLoadErrorAction. Option rows report clicks to callback cases 3 and 4.
 */
package app.onboarding.ui

import adapter.DestinationOptionAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.renvovex.feature.onboardingv2.R
import app.renvovex.feature.onboardingv2.viewmodel.SelectDestinationViewModelV2
import app.renvovex.insets.HiltFragmentBase as ContentFragment
import com.fondesa.recyclerviewdivider.dividerBuilder
import databinding.FragmentSelectDestinationBinding
import extensions.lazyDimensionPixelSize as dimen

class SelectDestinationFragment : ContentFragment<FragmentSelectDestinationBinding>(11) {

    override val screenId: Int = 2131362362

    val viewModel by viewModels<SelectDestinationViewModelV2>(ownerProducer = { requireParentFragment() })

    /**
     * Set in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var destinationOptionAdapter: DestinationOptionAdapter

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSelectDestinationBinding =
        FragmentSelectDestinationBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Case 5 applies the bottom window inset to the root.
        SelectDestinationCallback(5, this).invoke(binding!!)

        binding!!.swipeRefresh.setOnRefreshListener {
            // Pull-to-refresh runs the same reload as callback case 1.
            reload(this)
        }

        // The row callbacks are case 3, which opens a map preview, and case 4, which toggles
        // selection.
        destinationOptionAdapter =
            DestinationOptionAdapter(
                SelectDestinationCallback(3, this),
                SelectDestinationCallback(4, this)
            )

        binding!!.rvDestination.apply {
            adapter = destinationOptionAdapter

            val dividerBuilder = requireContext().dividerBuilder()
            dividerBuilder.asSpace().size(dimen(R.dimen.content_medium_size, this@SelectDestinationFragment).value)
            val horizontalDivider = dividerBuilder.build()

            removeItemDecoration(horizontalDivider)
            addItemDecoration(horizontalDivider)
            // No item animation: a changed selection redraws the rows in place.
            itemAnimator = null

            // The list is marked selected whenever it is scrolled away from the top.
            setOnScrollChangeListener { _, _, _, _, _ ->
                isSelected = canScrollVertically(-1)
            }
        }

        binding!!.fab.setOnClickListener {
            // The next button only logs an analytics event here.
            analyticTracker.logEvent(bundleOf(), "select destination next button clicked")
        }

        collectWithLifecycle(viewModel.isNextEnabled, true) { isEnabled ->
            binding!!.fab.isEnabled = isEnabled
        }
        // Each destination state goes to SelectDestinationCallback case 2, which schedules the
        // placeholder or the result display.
        collectFlowInFragment(
            viewModel.destinations,
            SelectDestinationCallback(2, this)
        )
    }
}
