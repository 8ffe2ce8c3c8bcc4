package androidx.lifecycle

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow

// Forwards the flow while the lifecycle is at least in the given state, then closes the channel.
class l_2(@JvmField val `$lifecycle`: Lifecycle, @JvmField val `$minState`: Lifecycle.State, @JvmField val `$this_repeatOnLifecycle`: Flow<Any?>) : suspend (ProducerScope<Any?>) -> Unit {
    override suspend fun invoke(`$receiver`: ProducerScope<Any?>) {
        val `$this$launch`: ProducerScope<Any?> = `$receiver`;
        val collectFlowLambda: k_2 = k_2(`$this_repeatOnLifecycle`, `$this$launch`);
        // repeatOnLifecycle suspends until the lifecycle is destroyed, restarting collection on
        // every return to minState.
        `$lifecycle`.repeatOnLifecycle(`$minState`, collectFlowLambda)
        // Reached only after normal completion, so consumers see the channel close once the
        // lifecycle is destroyed.
        `$this$launch`.close()
    }
}
