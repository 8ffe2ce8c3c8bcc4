package zenbera

import android.net.Uri
import java.time.Duration
import java.time.LocalDateTime

/**
 * One adventure card: the adventure's ids and names, its planned date (ISO yyyy-MM-dd), the texts
 * shown on the card, the days until the planned date and whether its offline resources are on
 * this device and the device may run it.
 */
data class AdventureSummary(
    @JvmField val id: String,
    @JvmField val destinationId: String,
    @JvmField val destinationName: String,
    @JvmField val peakId: String,
    @JvmField val startRouteId: String,
    @JvmField val plannedDate: String,
    @JvmField val imageUrl: String,
    @JvmField val imageUri: Uri?,
    @JvmField val elevation: String,
    @JvmField val dateTime: String,
    /** When the adventure ended (its end timestamp); null until it has finished. */
    @JvmField val finishedAt: LocalDateTime?,
    @JvmField val duration: Duration,
    @JvmField val days: Int,
    @JvmField val status: String,
    @JvmField val hasResources: Boolean,
    @JvmField val isDeviceValid: Boolean,
) {
    /** The planned date, as the list title and the card read it. */
    @JvmField val date: String = plannedDate
    @JvmField val startDate: String = plannedDate

    /** The resources are downloaded, so the plan's countdown shows instead of "plan". */
    val hasStarted: Boolean get() = hasResources
    /** A running adventure this device may continue. */
    val canResume: Boolean get() = isDeviceValid
    val coverUrl: String get() = imageUrl
    val fallbackCoverUrl: String get() = imageUri?.toString().orEmpty()
    val dateLabel: String get() = dateTime
    val durationDays: Long get() = duration.toDays()
    val progressLabel: String get() = elevation
    val details: String? get() = destinationName.ifBlank { null }
}
