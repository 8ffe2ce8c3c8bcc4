// First-commit members of DispatchLambda that can't compile, left out of the build
// (excluded-sources.txt, README): kind 4 (state.StateHolder, state.TagRules and the minified
// O4.s_2), kind 9 (raw app.ui2.BaseFragment), kind 2 (location.LocationUpdateCallback) and the
// map-screen branch (labels.setLabel, maps.MapLoaded, screens.Screen, screens.ScreenAction) name
// classes that exist nowhere in the tree and in no served library; nothing builds DispatchLambda
// with these kinds (the callers use kinds 1, 3, 5, 6, 7 and 10).
package app.actions

import app.ui2.BaseFragment
import com.google.android.gms.location.FusedLocationProviderClient
import home.HighlightItem
import labels.setLabel
import location.LocationUpdateCallback
import maps.MapLoaded
import screens.Screen
import screens.ScreenAction
import state.StateHolder
import state.TagRules

abstract class DispatchLambdaAside(
    val kind: Int,
    val receiver: Any?,
    val argument: Any?,
) {
    fun invoke(): Any? =
        when (kind) {
            4 -> {
                // first highlight whose tag passes the rules and whose id is flagged true
                @Suppress("UNCHECKED_CAST")
                val steps = (receiver as StateHolder<*>).data as List<HighlightItem>
                // Items whose tag matches the rules are dropped. A missing or null flag counts as
                // not flagged, and the result is null when no item qualifies.
                steps
                    .filter { !TagRules.matches(0, it.tag, O4.s_2(0)) }
                    .firstOrNull { step ->
                        @Suppress("UNCHECKED_CAST")
                        (argument as Map<Int, Boolean?>)[step.itemId] == true
                    }
            }

            9 -> {
                // error dialog: log the dismissal, then run the retry callback
                @Suppress("UNCHECKED_CAST")
                val onRetry = argument as () -> Any?
                dismissErrorDialog(receiver as BaseFragment, onRetry)
            }

            else -> null
        }

    private fun runAction() {
        when (kind) {
            2 -> {
                // loc: stop location updates for the callback
                (receiver as FusedLocationProviderClient).removeLocationUpdates(argument as LocationUpdateCallback)
            }

            else -> {
                // map screen: clear the label, then add the "load_map" section
                val screen = receiver as Screen
                setLabel(screen, "")
                screen.section((argument as MapLoaded).data, "load_map", ScreenAction(screen, 5))
            }
        }
    }
}
