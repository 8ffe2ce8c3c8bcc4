package state

import app.renvovex.feature.onboardingv2.model.DestinationFilterOption
import app.renvovex.feature.onboardingv2.model.DestinationSortOption

/**
 * What the destination list shows: the search text, the province filter options (one per province,
 * selected or not) and the sort order.
 */
data class DestinationUiState(
    @JvmField val query: String,
    @JvmField val filterOptions: List<DestinationFilterOption>,
    @JvmField val sortOption: DestinationSortOption,
) {
    /** The search text, as the filter button reads it: non-blank shows the filter icon active (GUESS). */
    @JvmField
    val activeFilter: String = query
}
