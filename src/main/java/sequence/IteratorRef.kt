/*
 * A function reference object that returns the iterator of the Sequence it is invoked with.
 */
package sequence

import kotlin.jvm.internal.FunctionReferenceImpl

object IteratorRef :
    FunctionReferenceImpl(1, Sequence::class.java, "iterator", "iterator()Ljava/util/Iterator;", 0),
    (Sequence<Any?>) -> Any? {
    override operator fun invoke(value: Sequence<Any?>): Any? = value.iterator()
}
