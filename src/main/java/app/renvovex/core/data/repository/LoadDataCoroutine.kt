package app.renvovex.core.data.repository

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The marketplace refresh as a coroutine body, launched by MarketplaceRefreshAction. */
class LoadDataCoroutine(private val repository: ProgressRepository, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = repository.loadDataCoroutine()
}

@Suppress("UNCHECKED_CAST")
 suspend fun ProgressRepository.loadDataCoroutine() {
    // Records when the marketplace was last refreshed, in epoch milliseconds.
    (dispatchers as androidx.datastore.core.DataStore<Preferences>).edit { preferences: MutablePreferences ->
        preferences[lastUpdateTimestampKey as Preferences.Key<Long>] = System.currentTimeMillis()
    }
}
