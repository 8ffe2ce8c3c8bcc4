package app.home.event

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import app.renvovex.config.RealtimeConfigProvider
import app.renvovex.core.data.repository.AuthRepository
import app.renvovex.core.data.repository.RealtimeConfigRepository
import app.renvovex.feature.homev2.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import java.io.Serializable

/**
 * Tab visibility for the bottom navigation, computed from stored flags whenever the realtime
 * config emits.
 */
class BottomNavigationState(
    val prefsStore: DataStore<Preferences>,
    val authRepository: AuthRepository,
    val realtimeConfigRepository: RealtimeConfigRepository,
    val analytics: RealtimeConfigProvider,
) {
    @JvmField val ticketVisibleFlag = booleanPreferencesKey("home_bottom_navigation_is_ticket_visible")
    @JvmField val storyVisibleFlag = booleanPreferencesKey("home_bottom_navigation_is_story_visible")
    @JvmField val marketplaceVisibleFlag = booleanPreferencesKey("home_bottom_navigation_is_marketplace_visible")

    fun observeConfig(): Flow<Any> =
        realtimeConfigRepository.observeConfig(authRepository.getCurrentUserId().orEmpty())
            .map { computeVisibility() }
            // A failing config stream leaves the tabs as they are.
            .catch { }

    /**
     * Only the first preferences snapshot is read. The adventures tab is always visible, ticket
     * defaults to hidden, and story and marketplace default to shown when their flag is unset.
     */
    suspend fun computeVisibility(): Serializable {
        val store = prefsStore.data.firstOrNull()
        val visibility = if (store != null) {
            mapOf(
                R.id.homepage to true,
                R.id.ticket to (store.get(ticketVisibleFlag) ?: false),
                R.id.story to (store.get(storyVisibleFlag) ?: true),
                R.id.marketplace to (store.get(marketplaceVisibleFlag) ?: true),
            )
        } else {
            // With no snapshot there are no entries at all, not a map of hidden tabs.
            emptyMap()
        }
        return visibility as Serializable
    }
}
