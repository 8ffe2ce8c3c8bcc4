package app.onboarding.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.ui.MultiTypeAdapter
import app.renvovex.feature.onboardingv2.viewmodel.SelectRouteViewModel
import app.renvovex.insets.HiltFragmentBase
import core.attachOvershootAnimator
import core.collectFlow
import databinding.SelectRouteBinding
import util.dimens
import widget.DividerBuilder

/**
 * Hosts two route lists, routeOptionA and routeOptionB, each with its own adapter and its own
 * divider decoration.
 */
class SelectRouteFragment : HiltFragmentBase<SelectRouteBinding>(12) {

    private val viewModel: SelectRouteViewModel by viewModels()

    private var startAdapter: MultiTypeAdapter? = null
    private var endAdapter: MultiTypeAdapter? = null

    override val navigationId: Int = 2131362362

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SelectRouteBinding {
        return SelectRouteBinding.bind(inflater.inflate(R.layout.fragment_select_route, container, false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        SelectRouteActions(this, 6).invoke(binding)

        // The root is marked selected only while it can still scroll up. At the very top
        // canScrollVertically(-1) is false, so the flag clears.
        binding.root.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, _, _, _ ->
            binding.root.isSelected = binding.root.canScrollVertically(-1)
        })

        startAdapter = MultiTypeAdapter(4, SelectRouteActions(this, 4))
        binding.routeOptionA.adapter = startAdapter
        DividerBuilder(requireContext())
            .apply {
                itemDecorationSpacing(dimens<Int>(R.dimen.margin0_5dp, this@SelectRouteFragment).value)
                // Spacing is also added after the last item, not only between items.
                includeLastDecoration = true
            }.build()
            .also {
                // Removed first so the decoration is never added twice
                binding.routeOptionA.removeItemDecoration(it)
                binding.routeOptionA.addItemDecoration(it)
            }
        
        // The animator is attached after the adapter and decoration, so it acts on the fully
        // configured list.
        binding.routeOptionA.attachOvershootAnimator()
        
        endAdapter = MultiTypeAdapter(5, SelectRouteActions(this, 5))
        binding.routeOptionB.adapter = endAdapter
        DividerBuilder(requireContext())
            .apply {
                itemDecorationSpacing(dimens<Int>(R.dimen.margin0_5dp, this@SelectRouteFragment).value)
                includeLastDecoration = true
            }.build()
            .also {
                // Same remove-then-add guard as the first list, so this decoration is never added
                // twice.
                binding.routeOptionB.removeItemDecoration(it)
                binding.routeOptionB.addItemDecoration(it)
            }

        binding.routeOptionB.attachOvershootAnimator()

        // Places and route events are collected separately. Each gets its own action type.
        collectFlow(viewModel.placesEventsFlow, SelectRouteActions(this, 1))
        collectFlow(viewModel.routesEventsFlow, SelectRouteActions(this, 3))
    }

}
