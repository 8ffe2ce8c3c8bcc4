/*
 * Applies prepared adventure list data to a list binding, choosing its behaviour from the type
 * passed to the constructor. Type 0 shows the empty-state group, stops the shimmer and fills in
 * the empty prompt with the user name. Any other type submits the summaries to the adventure
 * adapter and passes a title to the placeholder adapter.
 */
package zenbera

import androidx.constraintlayout.widget.Group
import app.renvovex.feature.homev2.R
import app.renvovex.feature.homev2.main.adventure.ZenbeRaFragment
import databinding.AdventureListBinding
import scope.ScopeWrapper

internal class ZenbeRaUiUpdater(
    private val fragment: ZenbeRaFragment,
    private val state: ZenbeRaUiData,
    private val type: Int
) : Function1<AdventureListBinding, Unit> {
    override fun invoke(binding: AdventureListBinding) {
        when (type) {
            0 -> {
                val groupEmptyAdventures: Group = binding.groupEmptyAdventures
                ScopeWrapper.show(groupEmptyAdventures)
                binding.loadingIndicator.stopShimmer()
                val userName = fragment.getString(R.string.adventures_empty_prompt, state.userName)
                binding.textEmptyAdventures.text = userName

            }

            else -> {
                // The summaries are cast to List<Any> to match the adapter's element type.
                @Suppress("UNCHECKED_CAST")
                fragment.zenbeRaAdapter.submitList(state.summaries as List<Any>)
                // When no title should show, an empty string is still submitted, so any earlier
                // title is replaced.
                val text = when {
                    state.shouldShowTitle -> fragment.getString(
                        R.string.my_adventures_title,
                        state.userName
                    )

                    else -> ""
                }
                fragment.placeholderAdapter.submitTitle(text)
            }
        }
    }
}
