/*
 * Runs one of several actions behind a no-argument function, choosing the action by the integer
 * kind and casting the captured receiver and argument to the types that kind expects. Kind 0
 * builds a preferences DataStore file path, and kinds 9 and 10 log a dismissal event and then run
 * a retry callback. The kinds sent to runAction remove an auth listener or apply a loaded result
 * to a fragment's views and toolbar. Kind 4 and any kind with no listed case check input text.
 * Every branch casts without checking, so a receiver or argument of the wrong type for its kind
 * throws ClassCastException.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.actions

import app.home.event.FabResource
import zenbera.LoadedState as AdventureListLoaded
import zenbera.ZenbeRaUiUpdater as AdventureRenderer
import zenbera.ZenbeRaDefaults
import analytics.logEvent
import android.content.Context
import androidx.fragment.app.Fragment
import app.renvovex.R
import app.renvovex.feature.homev2.main.MainFragment
import app.renvovex.feature.homev2.main.MainViewModel
import app.renvovex.feature.homev2.main.adventure.ZenbeRaFragment
import app.renvovex.feature.homev2.main.marketplace.ProductListFragment
import app.renvovex.feature.homev2.main.story.StoryListFragment
import app.belmetra.StoryListLoadedState as StoryListLoaded
import com.google.android.material.bottomsheet.BottomSheetDialogFragment as BaseDialogFragment
import app.ui2.BaseFragment
import navigation.BindingLambda as BindingAction
import com.google.firebase.auth.FirebaseAuth
import extensions.enable
import extensions.gone
import extensions.visible
import io.github.zenroria.lottie_dialog.InputSpec as InputField
import app.home.event.HighlightResource as HighlightItem
import app.home.event.FabResource as ToolbarState
import androidx.datastore.preferences.PreferenceDataStoreSingletonDelegate as PreferenceStoreDelegate
import java.io.File
import marketplace.ProductListUiState.Loaded as ProductListLoaded
import marketplace.ProductListDefaults

/**
 * Function object that runs one of several actions, chosen by [kind],
 * on the captured [receiver] and [argument].
 */
class DispatchLambda(
    val kind: Int,
    val receiver: Any?,
    val argument: Any?,
) : Function0<Any?> {
    /**
     * The result type depends on the kind: a File for 0, whatever the retry callback returns for 9
     * and 10, Unit for the runAction kinds and a Boolean for the rest.
     */
    override fun invoke(): Any? =
        when (kind) {
            0 -> {
                // DataStore file for the delegate's name
                val context = receiver as Context
                val recipe = argument as PreferenceStoreDelegate
                // The path is under the application's files directory, so a delegate named
                // "settings" maps to filesDir/datastore/settings.preferences_pb.
                File(context.applicationContext.filesDir, "datastore/${recipe.name}.preferences_pb")
            }

            // Retry callback for fragments.
            9 -> {
                // The retry callback's return value becomes invoke's result.
                @Suppress("UNCHECKED_CAST")
                val onRetry = argument as () -> Any?
                dismissErrorDialog(receiver as Fragment, onRetry)
            }

            // Same as kind 9, but the receiver is a bottom sheet dialog fragment, which is still a
            // Fragment and so fits dismissErrorDialog.
            10 -> {
                @Suppress("UNCHECKED_CAST")
                val onRetry = argument as () -> Any?
                dismissErrorDialog(receiver as BaseDialogFragment, onRetry)
            }

            // These kinds return Unit from runAction, and that Unit is invoke's result.
            1, 2, 3, 5, 6, 7, 8, 11 -> runAction()

            else -> {
                // input check: the field's validator, or non-empty text when there is none
                val predicate = (receiver as InputField).validator
                // A null argument becomes the text "null", which is non-empty and so passes when
                // there is no validator.
                val input = argument.toString()
                @Suppress("UNCHECKED_CAST")
                if (predicate != null) {
                    (predicate as (String) -> Boolean).invoke(input)
                } else {
                    // With no validator, "" gives false and "a" gives true.
                    input.isNotEmpty()
                }
            }
        }

    /**
     * Kinds that have no case here do nothing.
     */
    private fun runAction() {
        when (kind) {
            1 -> {
                // auth: unregister the auth state listener
                val auth = receiver as FirebaseAuth
                auth.removeAuthStateListener(argument as FirebaseAuth.AuthStateListener)
            }

            3 -> {
                // track "click view highlight", then select the highlighted tab
                val fragment = receiver as MainFragment
                val highlight = argument as HighlightItem
                // The tap is tracked with the highlight's tag before the tab changes.
                fragment.analyticTracker.track(mapOf("tag" to highlight.tag), "click view highlight")
                // Setting selectedItemId switches the bottom navigation to the highlighted item,
                // and binding!! throws if the fragment's view is gone.
                fragment.binding!!.bottomNavigation.selectedItemId = highlight.itemId
            }

            5 -> {
                // adventure list loaded
                val fragment = receiver as ZenbeRaFragment
                // The backing binding is read once and reused for the rest of this branch.
                val binding = fragment._binding!!
                // The pull-to-refresh spinner is stopped and the gesture is enabled again for the
                // next refresh.
                fragment.binding!!.swipeRefresh.apply { isRefreshing = false }.enable()
                binding.errorState.root.gone()
                fragment.binding!!.shimmer.apply { stopShimmer() }.gone()
                val recipe = argument as AdventureListLoaded
                val items = recipe.uiData.summaries
                // The renderer's third argument is 1 for a non-empty list and 0 for an empty one,
                // and the empty-adventures group is hidden only in the non-empty case.
                if (items.isNotEmpty()) {
                    binding.groupEmptyAdventures.gone()
                    AdventureRenderer(fragment, recipe.uiData, 1).invoke(binding)
                } else {
                    AdventureRenderer(fragment, recipe.uiData, 0).invoke(binding)
                }
                // For example, statuses ["done", "running"] take the else branch, while ["done"]
                // or an empty list show the plan toolbar.
                if (items.none { it.status == "running" }) {
                    fragment.mainViewModel.updateToolbar(
                        ToolbarState.of(ZenbeRaDefaults.PLAN_CONFIG, true, false, null, 30)
                    )
                } else {
                    // A running adventure is continued from its card, not planned anew.
                    fragment.mainViewModel.updateToolbar(FabResource(false, false, 0, 0, 31))
                }
            }

            6 -> {
                // product list loaded
                val fragment = receiver as ProductListFragment
                fragment.binding!!.swipeRefresh.apply {
                    isRefreshing = false
                    isEnabled = true
                }
                val recipe = argument as ProductListLoaded
                val items = recipe.items
                val count = recipe.totalCount
                // A totalCount of 3 gives the product_list string followed by " (3)", and a count
                // of 0 or less gives a null title.
                fragment.mainViewModel.updateToolbar(
                    ToolbarState.of(
                        ProductListDefaults.fabResource,
                        true,
                        false,
                        if (count > 0) fragment.getString(R.string.product_list) + " ($count)" else null,
                        26,
                    )
                )

                fragment.binding!!.shimmer.apply { stopShimmer() }.gone()
                // An empty list shows the empty-state views, and otherwise the adapters get their
                // data and the RecyclerView is shown.
                if (items.isEmpty()) {
                    fragment.showEmptyState()
                    fragment.binding!!.groupEmptyView.visible()
                } else {
                    fragment.binding!!.groupEmptyView.gone()
                    // The list's title row goes above the products.
                    fragment.placeholderAdapter.submitTitle(fragment.title)
                    @Suppress("UNCHECKED_CAST")
                    fragment.productListAdapter.submitList(items as List<Any>)
                    fragment.binding!!.rvProducts.visible()
                }
            }

            7 -> {
                // story list loaded
                val fragment = receiver as StoryListFragment
                val result = argument as StoryListLoaded
                // The stories are bound through a binding action of kind 12 that captures the list
                // and the fragment.
                BindingAction(12, result.stories, fragment).invoke(fragment.binding!!)
                // The banner shows while the share-my-story button is offered.
                if (result.isFabVisible) {
                    fragment.mainViewModel
                        .updateToolbar(ToolbarState(true, true, R.string.banner_video_playing, R.drawable.ic_video_camera, 4))
                } else {
                    fragment.clearBanner()
                }
            }

            8 -> {
                // pass the argument to the captured callback
                @Suppress("UNCHECKED_CAST")
                val callback = receiver as (Any?) -> Any?
                callback(argument)
            }
        }
    }

    /**
     * The event is logged with a null operation before the retry runs, so it is recorded even if
     * the retry throws.
     */
    private fun dismissErrorDialog(fragment: Fragment, onRetry: () -> Any?): Any? {
        logEvent(mapOf("operation" to null), fragment, "dismiss_error_dialog")
        return onRetry()
    }
}
