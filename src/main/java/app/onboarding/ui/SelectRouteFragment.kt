/*
 * Shows the route step as two lists, peaks in routeOptionA and routes in routeOptionB, fed by the
 * parent fragment's SelectRouteViewModel. Each list has its own MultiTypeAdapter and space
 * decoration; the item actions, the binding setup and the handlers for the view model's places and
 * routes event flows are all RouteOptionsObserver instances chosen by number. onOptionsChanged
 * re-runs the option loads with the view model's current query.
 */
package app.onboarding.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.ui.MultiTypeAdapter
import app.renvovex.R
import app.renvovex.feature.onboardingv2.viewmodel.SelectRouteViewModel
import app.renvovex.insets.HiltFragmentBase
import app.onboarding.ui.RouteOptionsObserver as SelectRouteActions
import com.fondesa.recyclerviewdivider.dividerBuilder
import databinding.SelectRouteBinding
import extensions.lazyDimensionPixelSize as dimens

class SelectRouteFragment : HiltFragmentBase<SelectRouteBinding>(12) {

    /**
     * Shared with the parent fragment, which must exist when the view model is first read.
     */
    val viewModel: SelectRouteViewModel by viewModels(ownerProducer = { requireParentFragment() })

    // The peaks (routeOptionA) and the routes (routeOptionB) of the picked destination.
    lateinit var peakOptionsAdapter: MultiTypeAdapter
    /**
     * Both adapters are assigned in onViewCreated; reading either one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var routeOptionsAdapter: MultiTypeAdapter

    override val screenId: Int = 2131362362

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SelectRouteBinding {
        return SelectRouteBinding.bind(inflater.inflate(R.layout.fragment_select_route, container, false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        SelectRouteActions(6, this).invoke(binding)

        // The root is marked selected whenever it can still scroll upward, that is whenever it is
        // scrolled away from the top.
        binding.root.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, _, _, _ ->
            binding.root.isSelected = binding.root.canScrollVertically(-1)
        })

        peakOptionsAdapter = MultiTypeAdapter(4, SelectRouteActions(4, this))
        binding.routeOptionA.adapter = peakOptionsAdapter
        requireContext().dividerBuilder()
            .apply {
                // The divider is blank space sized by the margin0_5dp dimension, and
                // showLastDivider adds that space after the last item too.
                asSpace().size(dimens(R.dimen.margin0_5dp, this@SelectRouteFragment).value)
                showLastDivider()
            }.build()
            .also {
                // Removed first so the decoration is never added twice
                binding.routeOptionA.removeItemDecoration(it)
                binding.routeOptionA.addItemDecoration(it)
            }

        routeOptionsAdapter = MultiTypeAdapter(5, SelectRouteActions(5, this))
        binding.routeOptionB.adapter = routeOptionsAdapter
        requireContext().dividerBuilder()
            .apply {
                asSpace().size(dimens(R.dimen.margin0_5dp, this@SelectRouteFragment).value)
                showLastDivider()
            }.build()
            .also {
                binding.routeOptionB.removeItemDecoration(it)
                binding.routeOptionB.addItemDecoration(it)
            }

        collectFlowInFragment(viewModel.placesEventsFlow, SelectRouteActions(1, this))
        collectFlowInFragment(viewModel.routesEventsFlow, SelectRouteActions(3, this))
    }

    /** Loads the peaks and routes of the picked destination again (a retry after an error). */
    fun onOptionsChanged() {
        // The stored query is reused, so a blank query loads nothing, while a non-blank one clears
        // the selected peak and route and restarts both loads.
        viewModel.loadOptions(viewModel.query)
    }
}
