/*
 * One callback class serves the survey dialog in three roles chosen by kind: 0 renders survey
 * state, 1 submits a tapped option, and any other value sets up the options list on a binding. The
 * setup branch creates an adapter whose clicks build a kind 1 instance and stores it on
 * fragment.optionAdapter. Kind 0 fills that adapter, so setup has to run before any loaded state
 * arrives.
 */
package app.mapstyle

import androidx.lifecycle.lifecycleScope
import app.renvovex.feature.adventurev2.view.SurveyDialogFragment
import databinding.FragmentSurveyDialogBinding as SurveyDialogBinding
import kotlinx.coroutines.launch
import app.ui.MultiTypeAdapter
import selection.SelectionOption
import decor.ItemDecorationBuilder as SpaceItemDecoratorBuilder
import app.flow2.MapState as SurveyState
import app.flow2.ErrorState as SurveyStateError
import app.flow2.IdleState as SurveyStateIdle
import app.flow2.ErrorState2 as SurveyStateLoaded
import app.flow2.LoadingState as SurveyStateLoading

class SurveyDialogCallback(
    val fragment: SurveyDialogFragment,
    val kind: Int
) : Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                val state = p1 as SurveyState
                when (state) {
                    // Loading and idle leave the dialog unchanged, while the state aliased
                    // SurveyStateError closes it.
                    SurveyStateLoading, SurveyStateIdle -> Unit
                    is SurveyStateLoaded -> {
                        // The state aliased SurveyStateLoaded carries a Pair of question text and
                        // options; data of any other shape throws ClassCastException here.
                        @Suppress("UNCHECKED_CAST")
                        val pair = state.data as Pair<String, List<SelectionOption>>
                        fragment.binding!!.questionText.text = pair.first
                        fragment.optionAdapter.submitList(pair.second)
                    }
                    is SurveyStateError -> fragment.dismiss()
                    else -> Unit
                }
            }
            1 -> {
                val option = p1 as SelectionOption
                // Launched in the view lifecycle scope, so the submission and its delayed dismiss
                // are cancelled together with the view.
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    submitSurveyAnswer(
                        opt = option,
                        fragment = fragment,
                    )
                }
            }
            else -> {
                val binding = p1 as SurveyDialogBinding
                // Each tap creates a new kind 1 callback for the tapped option.
                val adapter = MultiTypeAdapter(0) { option -> SurveyDialogCallback(fragment, 1).invoke(option) }
                fragment.optionAdapter = adapter
                val optionsList = binding.optionsList
                optionsList.adapter = adapter
                val decorationBuilder = SpaceItemDecoratorBuilder(fragment.requireContext())
                decorationBuilder.setSpacing(fragment.surveySpacing.value)
                decorationBuilder.includeEdge = true
                val decoration = decorationBuilder.build()
                optionsList.removeItemDecoration(decoration)
                optionsList.addItemDecoration(decoration)
            }
        }
        // Every kind returns Unit.
        return Unit
    }
}
