package app.destination

import java.time.LocalDate

/**
 * One status notice of a destination for the date step: its period as title, its text as value
 * and an optional link. A notice of a closed destination (inactive = false) blocks its dates.
 */
data class DestinationStatusSummary(
    @JvmField val id: String,
    @JvmField val title: String,
    @JvmField val value: String,
    @JvmField val url: String,
    @JvmField val inactive: Boolean,
    @JvmField val startDate: LocalDate,
    @JvmField val endDate: LocalDate?,
) {
    /** The link under the name the date step opens it by. */
    val link: String get() = url
}
