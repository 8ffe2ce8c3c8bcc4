/*
 * Applies the transform to the captured value, ignores the scope, and wraps the output in
 * Result.success; exceptions propagate uncaught.
 */
package app.flow2

import kotlinx.coroutines.CoroutineScope

class ValueTransformLambda(
    private val value:Any?,
    private val transform:suspend (Any?)-> Any?
): suspend (CoroutineScope) -> Result<Any?> {
    override suspend fun invoke(scope: CoroutineScope): Result<Any?> {
        return Result.success(transform(value))
    }
}
