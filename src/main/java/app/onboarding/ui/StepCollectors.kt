package app.onboarding.ui

import androidx.fragment.app.Fragment
import app.flow.StateWrapper
import app.flow2.ErrorState2
import app.ui2.collectAndApplyInFragment
import kotlinx.coroutines.flow.Flow

// Collection helpers of the plan-an-adventure screens (view lifecycle, see collectAndApplyInFragment).

/** Collects flow while the view is started; stateful hands over only the latest value. */
fun <V> Fragment.collectWithLifecycle(flow: Flow<V>, stateful: Boolean, collector: suspend (V) -> Unit) {
    collectAndApplyInFragment(flow, this, stateful, collector)
}

/** The same, with a handler written as a suspend lambda object (a Java SuspendLambda). */
@Suppress("UNCHECKED_CAST")
fun <V> Fragment.collectWithLifecycle(flow: Flow<V>, stateful: Boolean, handler: Any) {
    collectAndApplyInFragment(flow, this, stateful, handler as suspend (V) -> Unit)
}

/**
 * Collects a step's published load states and hands each state to action once for this screen
 * (StateWrapper remembers who handled it), so a recreated view does not handle a loading state or
 * an error again; a loaded state is handed once to each view, so a recreated view (back from the
 * map preview) shows the loaded data again.
 */
fun Fragment.collectFlowInFragment(flow: Flow<StateWrapper>, action: (Any?) -> Unit) {
    var shown: StateWrapper? = null
    collectAndApplyInFragment(flow, this, true) { wrapper ->
        if (wrapper.value is ErrorState2 && wrapper !== shown) {
            shown = wrapper
            wrapper.registerConsumer(this, action)
        } else {
            wrapper.runIfNotRegistered(this, action)
        }
    }
}

/** Whether the active network has internet capability; any failure counts as offline. */
fun isNetworkAvailable(context: android.content.Context): Boolean =
    runCatching {
        val manager = context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
        val capabilities = requireNotNull(manager.getNetworkCapabilities(requireNotNull(manager.activeNetwork)))
        capabilities.hasCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }.getOrDefault(false)

/**
 * Runs action (with true) when the device is online; offline, the no-connection error dialog shows
 * instead. Retries of a failed load go through here.
 */
fun Fragment.runCheck(action: (Any?) -> Any?) {
    if (isNetworkAvailable(requireContext())) {
        action(true)
    } else {
        app.ui3.CommonUi.showErrorDialogWithDefaults(this, app.flow2.TokenException(null, null), null, null, 0x30)
    }
}

/** The same check under the name the destination list uses. */
fun Fragment.checkConnection(action: (Any?) -> Any?) = runCheck(action)

/** Reloads the destination list, keeping the refresh shown at least the list's refresh time. */
fun reload(fragment: SelectDestinationFragment) {
    fragment.viewModel.refresh((utils.CommonUtils.lazyInteger(2131427408, fragment).value as Number).toLong())
}

/**
 * Navigates with the activity's navigation controller when the current destination has the
 * direction's action (a second tap during a transition does nothing).
 */
fun Fragment.navigate(directions: androidx.navigation.NavDirections) {
    val controller = androidx.navigation.fragment.NavHostFragment.findNavController(this)
    if (controller.currentDestination?.getAction(directions.actionId) != null) {
        controller.navigate(directions)
    }
}

/**
 * Sets the analytics and crash reporters of a step screen that has no component of its own from
 * its activity's component (the hand-written counterpart of its injection).
 */
fun app.ui2.BaseFragment<*>.injectFromActivity(activity: android.app.Activity) {
    val component = dagger.hilt.EntryPoints.get(activity, app.renvovex.di.ActivityComponentImpl::class.java)
    analyticTracker = app.renvovex.di.AppComponent.createAnalytics(component.appComponent)
    eventLogger = app.renvovex.di.AppComponent.createCrashlytics(component.appComponent)
}
