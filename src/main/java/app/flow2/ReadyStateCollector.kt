/*
 * Runs onReady only when state is IdleState; other states do nothing.
 */
package app.flow2

suspend inline fun ReadyStateCollector(
    state: MapState,
    onReady: suspend () -> Unit
) {
    if (state is IdleState) {
        onReady()
    }
}
