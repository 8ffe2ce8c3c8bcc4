/*
 * One lambda class whose kind picks the behaviour: 0 returns a sequence's iterator, 1 returns its
 * argument, and any other kind tests for null.
 */
package sequence

import kotlin.jvm.internal.Lambda

class SequenceOps(val kind: Int) : Lambda<Any?>(1), (Any?) -> Any? {
    override operator fun invoke(value: Any?): Any? = when (kind) {
        0 -> (value as Sequence<*>).iterator()
        1 -> value
        else -> value == null
    }

    companion object {
        @JvmField
        val ITERATOR_MAPPER = SequenceOps(0)

        @JvmField
        val IDENTITY = SequenceOps(1)

        @JvmField
        val IS_NULL = SequenceOps(2)
    }
}
