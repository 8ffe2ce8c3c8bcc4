package app.flow

import androidx.fragment.app.A_2

// Remembers which consumer classes already received the value.
open class ConsumerRegistry(val value: Any?) {
    val consumerNames = mutableSetOf<String>()

    /**
     * Runs action even when the name is already recorded.
     */
    fun registerConsumer(consumer: Any, action: (Any?) -> Unit) {
        consumer::class.qualifiedName?.let { consumerNames += it }
        action(value)
    }

    fun runIfNotRegistered(consumer: A_2, action: (Any?) -> Unit) {
        // A class with no qualified name is never recorded, so its action runs every time.
        val name = consumer::class.qualifiedName
        if (name == null || name !in consumerNames) {
            registerConsumer(consumer, action)
        }
    }
}
