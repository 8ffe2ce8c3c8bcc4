/*
 * Collects the given flow into the producer's channel, sending each value unchanged, nulls
 * included, through j_2 mode 0.
 */
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow

class k_2(@JvmField val `$this_whileStarted`: Flow<Any?>, @JvmField val `$this$launch`: ProducerScope<Any?>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        `$this_whileStarted`.collect(j_2(`$this$launch`, 0))
    }
}
