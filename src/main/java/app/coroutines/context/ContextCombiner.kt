/*
 * Provides the two fold operations that CombinedContext uses. TO_STRING joins elements into a
 * comma-separated string, and MERGE adds an element to an accumulated context. MERGE first removes
 * any element with the same key, so the new element replaces it. It then rebuilds the list so that
 * a ContinuationInterceptor stays the outermost element.
 */
package app.coroutines.context

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class ContextCombiner(private val kind: Int) : (Any, CoroutineContext.Element) -> Any {

    companion object {

        @JvmField
        val TO_STRING = ContextCombiner(0)

        @JvmField
        val MERGE = ContextCombiner(1)
    }

    override fun invoke(zero: Any, element: CoroutineContext.Element): Any {
        return when (kind) {
            0 -> { // zero is String
                val acc = zero as String
                if (acc.isEmpty()) element.toString() else "$acc, $element"
            }
            else -> { // zero is a context
                val acc = zero as CoroutineContext
                val removed = acc.minusKey(element.key)
                // If the key belonged to the only element, the result is just the new element,
                // with no wrapper node.
                if (removed === EmptyCoroutineContext) {
                    element
                } else {
                    // make sure interceptor is always last in the context (and thus is fast to get when present)
                    val interceptor = removed[ContinuationInterceptor]
                    if (interceptor == null) {
                        CombinedContext(element = element, left = removed)
                    } else {
                        val left = removed.minusKey(ContinuationInterceptor)
                        // For example, if removed holds only an interceptor i, adding element e
                        // gives CombinedContext(i, e), which keeps i outermost.
                        if (left === EmptyCoroutineContext) {
                            CombinedContext(element = interceptor, left = element)
                        } else {
                            CombinedContext(
                                element = interceptor,
                                left = CombinedContext(element = element, left = left)
                            )
                        }
                    }
                }
            }
        }
    }
}
