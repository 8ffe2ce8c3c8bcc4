package app.selection

import app.map.model.CheckpointDetail
import java.time.LocalTime
import transportmodel.TransportItem

/**
 * The card of a selected marker on the adventure map (CheckpointSummaryCollector builds it): the
 * place's title, height, sunrise and icon, its WhatsApp link, the places nearby, the selected
 * checkpoints, and whether a checkpoint may be added here.
 */
data class SelectionState(
    val title: String,
    val altitude: Int,
    val sunrise: LocalTime?,
    val icon: Int,
    val description: String,
    val selectionItems: List<TransportItem>,
    val checkpointItems: List<CheckpointDetail>,
    val showAddToFriends: Boolean,
) {
    // The same values under the names the card's binders and visibility rules read them by.
    val text: String get() = description
    @JvmField
    val target: String = description
    val items: List<TransportItem> get() = selectionItems
    val enabled: Boolean get() = showAddToFriends
    val checkpointCount: Int get() = checkpointItems.size
    val sunTime: LocalTime? get() = sunrise
    val iconRes: Int get() = icon
    val nearbyPlaces: List<TransportItem> get() = selectionItems
    val checkpoints: List<CheckpointDetail> get() = checkpointItems
}
