package marketplace

import app.renvovex.feature.homev2.main.marketplace.ProductListViewModel
import kotlinx.coroutines.delay

class DelayedStateUpdate(
    @JvmField val viewModel: ProductListViewModel,
    @JvmField val callback: ProductListUiState
) {
    // Sets Loading, waits one second, then sets the given state.
    suspend fun invokeSuspend() {
        // Loading stays visible for at least 1000 ms. If the coroutine is cancelled during the
        // delay, the state stays Loading.
        viewModel.mutableProductState.value = ProductListUiState.Loading
        delay(1000L)
        viewModel.mutableProductState.value = callback
    }
}
