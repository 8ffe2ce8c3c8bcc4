package app.home.event

import app.renvovex.config.RealtimeConfigProvider
import app.renvovex.core.data.repository.AuthRepository
import app.renvovex.core.data.repository.RealtimeConfigRepository
import app.renvovex.feature.homev2.R
import flowext.CombinedFlow
import flowops.mapConfig
import kotlinx.coroutines.flow.firstOrNull
import prefs.TokenCache
import store.FlowAction
import store.StoreBase
import java.io.Serializable

/**
 * Tab visibility for the bottom navigation, computed from stored flags whenever the realtime
 * config emits.
 */
class BottomNavigationState(
    val prefsStore: StoreBase,
    val authRepository: AuthRepository,
    val realtimeConfigRepository: RealtimeConfigRepository,
    val analytics: RealtimeConfigProvider,
) {
    val ticketVisibleFlag = TokenCache("home_bottom_navigation_is_ticket_visible")
    val storyVisibleFlag = TokenCache("home_bottom_navigation_is_story_visible")
    val marketplaceVisibleFlag = TokenCache("home_bottom_navigation_is_marketplace_visible")

    fun observeConfig() =
        CombinedFlow(
            realtimeConfigRepository.observeConfig(authRepository.getCurrentUserId().orEmpty())
                .mapConfig { computeVisibility() },
            FlowAction(1, null),
        )

    /**
     * Only the first preferences snapshot is read. Explore is always visible, ticket defaults to
     * hidden, and story and marketplace default to shown when their flag is unset.
     */
    suspend fun computeVisibility(): Serializable {
        val store = prefsStore.dataFlow().firstOrNull()
        val visibility = if (store != null) {
            mapOf(
                R.id.explore to true,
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
