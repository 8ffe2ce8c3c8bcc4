/*
 * Passes the error to handler only when state is ErrorState.
 */
package app.flow2

suspend inline fun ErrorStateCollector(
    state: MapState,
    handler: suspend (Throwable) -> Unit
) {
    if (state is ErrorState) {
        handler(state.error)
    }
}
