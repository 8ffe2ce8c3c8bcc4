package marketplace

import app.renvovex.feature.homev2.main.marketplace.ProductListViewModel
import kotlinx.coroutines.delay

class DelayedStateUpdate(
    @JvmField val viewModel: ProductListViewModel,
    @JvmField val callback: ProductState
) {
    // Sets Loading, waits one second, then sets the given state.
    suspend fun invokeSuspend() {
        // Loading stays visible for at least 1000 ms. If the coroutine is cancelled during the
        // delay, the state stays Loading.
        L9.b_2.i1(viewModel.mutableProductState, Loading)
        delay(1000L)
        L9.b_2.i1(viewModel.mutableProductState, callback)
    }
}
