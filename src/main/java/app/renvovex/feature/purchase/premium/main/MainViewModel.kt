package app.renvovex.feature.purchase.premium.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import data.PremiumStateSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import loaders.PremiumStateLoader
import main.ProductItemState
import main.ShowPurchaseDialog
import main.copy
import shared.ConsumableEvent
import analytics.Analytics

class MainViewModel(
    val dataSource: PremiumStateSource,
    val jobHolder: PremiumStateLoader,
    analytics: Analytics,
) : ViewModel() {

    /**
     * Seeded with the source's current state so collectors get a value before loading finishes.
     */
    val mutableState = MutableStateFlow(dataSource.currentState())

    val state: StateFlow<Any?> = mutableState

    init {
        analytics.logEvent(null, "purchase screen shown")

        load()
    }

    // Starts a new load and cancels the one that was running before.
    fun load() {
        val holder = jobHolder
        val mutableStateFlow = mutableState
        val job = viewModelScope.launch { holder.execute(Unit, mutableStateFlow) }
        // The previous job is read before being replaced, and the new load has already started.
        holder.job?.cancel()
        holder.job = job
    }

    /**
     * Buys the first product the screen lists (the card's button); with no product loaded it does
     * nothing. The purchase dialog opens through the state's navigation event.
     */
    fun purchase() {
        mutableState.update { current ->
            val product = current.productRecyclerViewUiState.itemStates.firstOrNull() as ProductItemState?
            val details = product?.data?.productDetails ?: return@update current
            current.copy(navigationEvent = ConsumableEvent(ShowPurchaseDialog(current.data.userId, details)))
        }
    }
}
