/*
 * Packages fragment actions as typed callable objects. Each subclass captures the fragment and a
 * receiver lambda, and invoke runs it against that fragment with the given argument. The actions
 * reload adventures, choose between a new-plan event and an unavailable dialog from the loaded
 * summaries, and wire the list's refresh listener, adapters and grid decoration.
 */
package zenbera

import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DefaultItemAnimator
import app.renvovex.feature.homev2.main.adventure.ZenbeRaFragment
import databinding.AdventureListBinding
import flow.FlowUtils
import app.home.event.CreateNewAdventurePlan
import app.home.event.ShowNewPlanUnavailableDialog
import decor.ItemDecorationBuilder as GridBuilder

sealed class ZenbeRaCallback<T>(
    private val fragment: ZenbeRaFragment,
    private val action: ZenbeRaFragment.(T) -> Unit,
) : (T) -> Unit {
    override fun invoke(p1: T) = fragment.action(p1)

    class ViewModelLoading(fragment: ZenbeRaFragment) : ZenbeRaCallback<Unit>(fragment, {
        zenbeRaViewModel.loadAdventures(true)
    })

    class SnackbarNewPlan(fragment: ZenbeRaFragment) : ZenbeRaCallback<Unit>(fragment, newPlan@{
        val groupMessage = mainViewModel
        val state = zenbeRaViewModel.uiState.value
        // Any state other than LoadedState sends the unavailable dialog.
        if (state is LoadedState) {
            // A new plan is only possible while no adventure is planned or running
            for (summary in state.uiData.summaries) {
                if (summary.status == "planned" || summary.status == "running") {
                    FlowUtils.sendEvent(groupMessage.events, ShowNewPlanUnavailableDialog.INSTANCE)
                    // The labelled return leaves the lambda at the first blocking summary, so
                    // exactly one event is sent.
                    return@newPlan
                }
            }
            FlowUtils.sendEvent(groupMessage.events, CreateNewAdventurePlan.INSTANCE)
        } else {
            FlowUtils.sendEvent(groupMessage.events, ShowNewPlanUnavailableDialog.INSTANCE)
        }
    })

    class ViewSetup(fragment: ZenbeRaFragment) : ZenbeRaCallback<AdventureListBinding>(fragment, { binding ->
        binding.swipeRefresh.setOnRefreshListener { zenbeRaViewModel.loadAdventures(true) }
        val listAdapter = ZenbeRaAdapter(
            { onAdventureSelected(it) },
            { onOpenPreview(it) },
            0
        )
        zenbeRaAdapter = listAdapter

        val recyclerView = binding.recyclerView
        // placeholderAdapter comes first in the ConcatAdapter, so its rows are shown above the
        // adventure rows.
        recyclerView.adapter = ConcatAdapter(placeholderAdapter, listAdapter)

        val columns = spanCount
        val decoration = GridBuilder(requireContext()).apply {
            setColumnCount(columns)
            includeEdge = true
        }.build()
        recyclerView.removeItemDecoration(decoration)
        recyclerView.addItemDecoration(decoration)
        recyclerView.itemAnimator = DefaultItemAnimator()
    })
}
