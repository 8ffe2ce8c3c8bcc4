/*
 * Runs onLoading only when state is LoadingState; other states do nothing.
 */
package app.flow2

suspend inline fun LoadingStateCollector(
    state: MapState,
    onLoading: suspend () -> Unit
) {
    if (state is LoadingState) {
        onLoading()
    }
}
