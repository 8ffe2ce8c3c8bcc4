/*
 * Builds a visibility map keyed by resource id from realtime config, stores it through the owner's
 * preferences store before returning it, and passes through the owner's config stream.
 */
package app.home.event

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.renvovex.feature.homev2.R

class HomeFeatureFlagsLoader(
    private val owner: BottomNavigationState
) {
    /** The stored tab visibility, refreshed whenever the realtime config changes. */
    fun observe() = owner.observeConfig()

    suspend fun load(keys: List<String>): Map<Int, Boolean> {
        // A missing or non-map value becomes an empty map, which leaves every optional entry
        // false.
        val config = owner.realtimeConfigRepository.fetchConfig(keys).value as? Map<String, Any> ?: emptyMap()
        // For example, {isTicketVisible=true, isStoryVisible="yes"} gives homepage true, ticket
        // true, story false (not a Boolean) and marketplace false.
        val result = mapOf(
            R.id.homepage to true,
            R.id.ticket to ((config["isTicketVisible"] as? Boolean) ?: false),
            R.id.story to ((config["isStoryVisible"] as? Boolean) ?: false),
            R.id.marketplace to ((config["isMarketplaceVisible"] as? Boolean) ?: false),
        )
        @Suppress("UNCHECKED_CAST")
        owner.prefsStore.edit(FabStateUpdateCollector(owner, result, null) as suspend (MutablePreferences) -> Unit)
        return result
    }
}
