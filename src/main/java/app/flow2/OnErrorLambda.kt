/*
 * Calls the action with the exception only for ErrorState; every other state, null included, does
 * nothing.
 */
package app.flow2

class OnErrorLambda(private val action: suspend (Throwable) -> Unit) : suspend (MapState?) -> Unit {
    override suspend operator fun invoke(mapState: MapState?) {
        if (mapState is ErrorState) {
            action(mapState.exception)
        }
    }
}
