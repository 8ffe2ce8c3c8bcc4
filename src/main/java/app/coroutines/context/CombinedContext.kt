package app.coroutines.context

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Persistent list-like context data structure.
 * Backing data structure is a cons-list with element as `head` and context as a `tail`.
 */
class CombinedContext(
    private val element: CoroutineContext.Element,
    private val left: CoroutineContext
) : CoroutineContext, Serializable {

    /**
     * A match at this node returns left; returning this when nothing changed lets callers detect
     * it by identity.
     */
    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            newLeft === left -> this
            // A single remaining element stands alone, without a wrapping node.
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(element, newLeft)
        }
    }

    // Two elements for this node plus one for every nested combined context on the left.
    private val size: Int
        get() {
            // For C over B over A there are two nodes and the size is 3.
            var cur = this
            var size = 2
            while (true) {
                cur = cur.left as? CombinedContext ?: return size
                size++
            }
        }

    /**
     * Returns `true` if this context contains given [element].
     */
    private fun contains(element: CoroutineContext.Element): Boolean = get(element.key) == element

    // Checks that every element of the given context is contained in this one.
    private fun containsAll(context: CombinedContext): Boolean {
        var cur = context
        while (true) {
            if (!contains(cur.element)) return false
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                // Relies on the innermost left being a single element; the cast throws otherwise.
                return contains(next as CoroutineContext.Element)
            }
        }
    }

    /**
     * Returns `true` if this and [other] contexts are equal to each other.
     * Contexts are equal if they have same set of elements.
     */
    override fun equals(other: Any?): Boolean =
        this === other || other is CombinedContext && other.size == size && other.containsAll(this)

    /**
     * A sum of element hashes, so equal contexts hash alike whatever their order.
     */
    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        var inContext = this
        while (true) {
            val ok = inContext.element[key]
            if (ok != null) return ok
            // Loops instead of recursing, so long chains do not grow the stack.
            inContext = inContext.left as? CombinedContext ?: return inContext.left[key]
        }
    }

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R {
        // Folds the left side first, so operation sees elements from innermost to outermost.
        return operation(left.fold(initial, operation), element)
    }

    /**
     * Adds each element of context in turn; later ones override same-key elements here.
     */
    override fun plus(context: CoroutineContext): CoroutineContext =
        if (context === EmptyCoroutineContext) this else context.fold<Any>(this, ContextCombiner.MERGE) as CoroutineContext

    override fun toString(): String = "[" + fold<Any>("", ContextCombiner.TO_STRING) as String + "]"
}
