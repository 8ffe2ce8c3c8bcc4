/*
 * Forwards each string to the wrapped suspending action unchanged.
 */
package zenbera

internal class SuspendStringAction(
    private val action: suspend (String) -> Unit
) : suspend (String) -> Unit {

    override suspend fun invoke(value: String) {
        action(value)
    }
}
