/*
 * Calls onSuccess with state.value cast to String, only when state is ErrorState2.
 */
package app.flow2

suspend inline fun SuccessStateCollector(
    state: MapState,
    onSuccess: suspend (String) -> Unit
) {
    if (state is ErrorState2) {
        onSuccess(state.value as String)
    }
}
