/*
 * Runs one of several map-fragment actions, chosen by an integer mode fixed at construction, so
 * one callable type can serve as a view-model owner producer, a retry callback or a UI command.
 * The retry modes first check whether a particular MapViewModel state currently holds an
 * ErrorState, and only then relaunch through launchOnDestination with a MapStateLambda. invoke
 * returns the parent fragment for MODE_PARENT_OWNER and Unit for every other mode.
 */
package app.fragments

import app.renvovex.R
import flow.FlowUtils
import app.flow2.ErrorState
import app.ui3.CommonUi
import kotlinx.coroutines.flow.update

class MapActionFunction(
    private val fragment: MapFragment2,
    private val action: Int
) : (() -> Any) {
    override fun invoke(): Any {
        when (action) {
    // supplies the owner of the shared MapEventViewModel
    MODE_PARENT_OWNER -> return fragment.requireParentFragment()

    // If the destination state is not an error, nothing happens, so a stray retry does not reload
    // a map that has already loaded.
    MODE_RETRY_MAP_LOAD -> {
        with(fragment) {
            if (mapViewModel.destinationState.value is ErrorState) {
                launchOnDestination { MapStateLambda(fragment, 1).invoke(true) }
            }
        }
    }

    MODE_EXTRA -> {
        val message = fragment.getString(R.string.add_location_message)
        CommonUi.showProgressDialog(fragment, message)
    }

    MODE_DISMISS_MESSAGE -> with(fragment) {
        // The loading message is taken down (the map has loaded).
        childFragmentManager.fragments.filterIsInstance<androidx.fragment.app.DialogFragment>().forEach { it.dismissAllowingStateLoss() }
    }

    // The pending flag is raised before the event fires, so it is already true at the moment
    // mapEvent is triggered.
    MODE_TRIGGER_ACTION -> fragment.apply {
        mapViewModel.actionPending.update { true }
        FlowUtils.trigger(mapEventViewModel.mapEvent)
    }

    MODE_RETRY_ADVENTURE_LOAD -> {
        with(fragment) {
            if (mapViewModel.mapState.value is ErrorState) {
                launchOnDestination { MapStateLambda(fragment, 3).invoke(true) }
            }
        }
    }
    // A retry runs when either of the two states holds an error; if both do, only one relaunch is
    // made.
    MODE_RETRY_CHECKPOINT_LOAD -> {
        with(fragment) {
            if (mapViewModel.adventureState.value is ErrorState ||
                mapViewModel.checkpointFlow.value is ErrorState
            ) {
                launchOnDestination { MapStateLambda(fragment, 5).invoke(true) }
            }
        }
    }
    // any other mode retries the route load
    else -> {
        with(fragment) {
            if (mapViewModel.combinedState.value is ErrorState) {
                launchOnDestination { MapStateLambda(fragment, 7).invoke(true) }
            }
        }
    }
}
        // Every mode except MODE_PARENT_OWNER reaches this line, which satisfies the () -> Any
        // return type.
        return Unit
    }

    /**
     * Any mode not listed here, such as 7, falls through to the else branch and retries the route
     * load.
     */
    companion object {
        private const val MODE_PARENT_OWNER = 0
        private const val MODE_RETRY_MAP_LOAD = 1
        private const val MODE_EXTRA = 2
        private const val MODE_DISMISS_MESSAGE = 3
        private const val MODE_TRIGGER_ACTION = 4
        private const val MODE_RETRY_ADVENTURE_LOAD = 5
        private const val MODE_RETRY_CHECKPOINT_LOAD = 6
    }
}
