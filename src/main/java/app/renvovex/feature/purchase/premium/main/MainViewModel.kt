package app.renvovex.feature.purchase.premium.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import data.PremiumStateSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import loaders.PremiumStateLoader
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
     * The product-list error card's button (ClickHandler2 case 25 calls it by this name): loads the
     * screen again. Products are bought by tapping their cards (PurchaseEventHandler kind 1).
     */
    fun purchase() = load()
}
