@file:JvmName("ResultValue")

package f2

/*
 * What a boxed kotlin.Result holds, for Java code that receives one (Java cannot unbox it: its
 * value and unbox-impl are not reachable from Java).
 */

/** The failure of a boxed Result, or null when it succeeded. */
fun failureOf(result: Any?): Throwable? = (result as Result<*>).exceptionOrNull()

/** The success value of a boxed Result, or null when it failed. */
fun valueOf(result: Any?): Any? = (result as Result<*>).getOrNull()
