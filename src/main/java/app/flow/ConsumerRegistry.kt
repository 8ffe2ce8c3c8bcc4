/*
 * Delivers one stored value to consumers, recording each consumer's qualified class name so that
 * runIfNotRegistered skips classes already served.
 */
package app.flow

import androidx.fragment.app.Fragment

// Remembers which consumer classes already received the value.
open class ConsumerRegistry(@JvmField val value: Any?) {
    @JvmField
    val consumers = mutableSetOf<String>()
    val consumerNames: MutableSet<String> get() = consumers

    fun registerConsumer(consumer: Any, action: (Any?) -> Unit) {
        consumer::class.qualifiedName?.let { consumerNames += it }
        action(value)
    }

    fun runIfNotRegistered(consumer: Fragment, action: (Any?) -> Unit) {
        val name = consumer::class.qualifiedName
        // Classes without a qualified name are never recorded, so they receive the value on every
        // call.
        if (name == null || name !in consumerNames) {
            registerConsumer(consumer, action)
        }
    }
}
