// First-commit members of BindingLambda that can't compile, left out of the build
// (excluded-sources.local, README). Nothing in the build builds BindingLambda with these kinds:
// - launchPermissionRequest case 6 (review screen) builds its dialog with review.ReviewCallback and
//   ui.ViewExtensions.requestPermissions, which exist nowhere in the tree;
// - kind 0 (navOptions defaults) writes the private fields of Navigation's NavOptionsBuilder
//   (options, popUpToId, popUpToInclusive) and calls mapping.ItemMapper;
// - kind 3 navigates through navhelpers.NavigationExtensions and base.ScreenFragment, kind 4 resumes
//   through shared.AwaitContinuation/tasks.TaskHandle internals, kind 16 binds the destination list
//   through onboardingbinding/onboarding classes and the minified shimmer c(), kind 17 maps the
//   premium screen's error state through screen.ScreenViewModel, screenstate.ScreenState and
//   screencomponents.*, and kind 18 reports through logging.ErrorReporter: none of these classes
//   exists in the tree.
package navigation

import android.content.res.Resources
import android.view.View
import app.renvovex.feature.adventure.review.view.MainFragment
import base.ScreenFragment
import flow.ValueStateFlow
import java.time.Instant
import kotlin.jvm.internal.Ref
import logging.ErrorReporter
import mapping.ItemMapper
import messages.MessageText
import navhelpers.NavigationExtensions
import onboarding.DestinationOptionsFragment
import onboardingbinding.DestinationListBinding
import result.SuccessState
import review.ReviewCallback
import screen.ScreenViewModel
import screencomponents.ActionsState
import screencomponents.ItemsState
import screencomponents.LoadingState
import screencomponents.MessageState
import screencomponents.ModeState
import screenstate.ScreenState
import shared.AwaitContinuation
import tasks.TaskHandle
import ui.ViewExtensions

abstract class BindingLambdaAside(val kind: Int, val first: Any?, val second: Any?) : (Any?) -> Any? {
    @Suppress("UNUSED_PARAMETER")
    fun launchPermissionRequest(unit: Unit) {
        // Reached from kind 6 and kind 15; kind 6 serves the review screen and every other kind
        // serves the map preview.
        when (kind) {
            6 -> {
                val fragment = first as MainFragment
                // The counter keeps request codes of repeated requests apart
                val requestCode = Instant.now().epochSecond.toInt() + (second as Ref.IntRef).element++
                ViewExtensions.requestPermissions(fragment, requestCode, emptyArray<Function1<*, *>>(), ReviewCallback(fragment, 9))
            }
        }
    }

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // navOptions: default animations; pops up to the start destination unless the
            // current destination's parent lies in this destination's hierarchy
            0 -> {
                val builder = p1 as NavOptionsBuilder
                val animBuilder = AnimBuilder()
                // -1 means no animation. The defaults block may replace enter and exit, but pop
                // animations always stay at -1.
                animBuilder.enter = -1
                animBuilder.exit = -1
                NavBlocks.animDefaults.invoke(animBuilder)
                val options = builder.options
                options.enterAnim = animBuilder.enter
                options.exitAnim = animBuilder.exit
                options.popEnterAnim = -1
                options.popExitAnim = -1
                val destination = first as NavDestination
                if (destination is NavGraph) {
                    val controller = second as NavController
                    // The sequence starts at the destination and walks up through its parents
                    // until parentOf returns null, so its elements are never null. When the
                    // controller has no current destination, or that destination has no parent,
                    // nothing matches and the back stack is popped to the start destination.
                    val inCurrentHierarchy = generateSequence(destination, NavBlocks.parentOf).any {
                        it == controller.currentDestination?.parent
                    }
                    if (!inCurrentHierarchy) {
                        builder.popUpToId = ItemMapper.findStartDestination(controller.graph).id
                        val popUpToBuilder = PopUpToBuilder()
                        NavBlocks.popUpToDefaults.invoke(popUpToBuilder)
                        // Only the inclusive flag is read from the PopUpTo defaults; the pop
                        // target is always the graph's start destination.
                        builder.popUpToInclusive = popUpToBuilder.inclusive
                    }
                }
                Unit
            }

            3 -> {
                NavigationExtensions.findNavController(first as ScreenFragment).navigate(second as NavDirections)
                Unit
            }

            4 -> {
                (first as AwaitContinuation).resumeWith((second as TaskHandle).task.inner.toResult())
                Unit
            }


            6 -> {
                launchPermissionRequest(p1 as Unit)
                Unit
            }


            16 -> {
                val binding = p1 as DestinationListBinding
                binding.swipeRefresh.isRefreshing = false
                binding.shimmer.c()
                ViewExtensions.gone(binding.placeholderLayout)
                val adapter = (first as DestinationOptionsFragment).destinationOptionAdapter
                val state = second as SuccessState
                // state.data must be a List, or both casts throw.
                adapter.submitList(state.data as List<*>)
                binding.layoutEmpty.visibility = if ((state.data as List<*>).isEmpty()) View.VISIBLE else View.GONE
                ViewExtensions.reveal(binding.fab)
                Unit
            }

            // Error state: stops loading and shows the error message with an empty list
            17 -> {
                // Builds a new ScreenState and returns it; nothing is written back to the flow
                // here.
                val stateMapper = (first as ScreenViewModel).stateMapper
                val value = (second as ValueStateFlow).value as ScreenState
                val loadingState = LoadingState(false)
                val modeState = ModeState.from(value.mode)
                // The message string is formatted with an empty argument.
                val message = (stateMapper.resources as Resources).getString(2132017755, "")
                val messageState = MessageState(true, true, MessageText(null, message, 1), 8)
                val items = ItemMapper.toItemList(emptyList<Any>())
                ScreenState.withChanges(
                    value,
                    null,
                    loadingState,
                    modeState,
                    messageState,
                    ItemsState(items),
                    ActionsState(true, true, 4),
                    null,
                    133
                )
            }

            18 -> {
                val action = second as Function0<*>
                try {
                    // Any Throwable from the action, errors included, is reported and then
                    // swallowed, so the caller always gets Unit.
                    action.invoke()
                } catch (e: Throwable) {
                    ErrorReporter.report(e)
                }
                Unit
            }
        }
    }
}
