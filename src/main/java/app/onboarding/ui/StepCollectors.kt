package app.onboarding.ui

import androidx.fragment.app.Fragment
import app.flow.StateWrapper
import app.ui2.collectAndApplyInFragment
import kotlinx.coroutines.flow.Flow

// Collection helpers of the plan-an-adventure screens (view lifecycle, see collectAndApplyInFragment).

/** Collects flow while the view is started; stateful hands over only the latest value. */
fun <V> Fragment.collectWithLifecycle(flow: Flow<V>, stateful: Boolean, collector: suspend (V) -> Unit) {
    collectAndApplyInFragment(flow, this, stateful, collector)
}

/** The same, with a handler written as a suspend lambda object (a Java SuspendLambda). */
@Suppress("UNCHECKED_CAST")
fun <V> Fragment.collectWithLifecycle(flow: Flow<V>, stateful: Boolean, handler: kotlin.jvm.functions.Function2<*, *, *>) {
    collectAndApplyInFragment(flow, this, stateful, handler as suspend (V) -> Unit)
}

/**
 * Collects a step's published load states and hands each state to action once for this screen
 * (StateWrapper remembers who handled it), so a recreated view does not handle it again.
 */
fun Fragment.collectFlowInFragment(flow: Flow<StateWrapper>, action: (Any?) -> Unit) {
    collectAndApplyInFragment(flow, this, true) { wrapper -> wrapper.runIfNotRegistered(this, action) }
}
