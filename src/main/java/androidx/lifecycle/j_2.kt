@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package androidx.lifecycle

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector

// Sends each collected value into the producer's channel; mode 1 substitutes a placeholder for null.
class j_2(@JvmField val `$collector_receiver`: ProducerScope<Any?>, @JvmField val `$field`: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (`$field`) {
            0 -> {
                // send suspends while the channel is full, so a slow consumer holds back
                // collection.
                `$collector_receiver`.send(value)
            }
            else -> {
                // Null is replaced, so a null never goes into the channel in this mode.
                `$collector_receiver`.send(if (value != null) value else kotlinx.coroutines.flow.internal.NULL)
            }
        }
    }
}
