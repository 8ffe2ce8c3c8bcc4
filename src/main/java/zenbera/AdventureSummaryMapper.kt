/*
 * Converts stored adventures into display summaries, with a repository refresh beforehand. Before
 * mapping, it asks the repository to refresh places and routes for the first planned adventure
 * dated today or later. A first pass builds the elevation text, date range, duration, days until
 * the adventure and device validity, with hasResources set to true. A second pass replaces
 * hasResources with an offline-data check for every summary except planned ones whose date has
 * already passed.
 */
package zenbera

import app.renvovex.core.data.model.Adventure
import app.renvovex.config.FingerprintHasher
import app.offline.hasAccessToken
import app.offline.hasOfflineData
import app.offline.setAccessToken
import java.time.format.DateTimeFormatter
import flow.FlowUtils
import java.time.Duration
import java.time.LocalDate
import java.time.temporal.ChronoUnit

/**
 * deviceId is the fallback value stored as the access token when none exists yet.
 */
internal class AdventureSummaryMapper(
    private val repository: AdventureRefresher,
    private val deviceId: String
) : suspend (List<Adventure>) -> List<AdventureSummary> {

    override suspend fun invoke(input: List<Adventure>): List<AdventureSummary> {
        // A result of <= 0 means the planned date is today or later; planned for tomorrow gives -1
        // and qualifies. Only the first match in list order is refreshed.
        val plannedAdventureForToday =
            input.firstOrNull { it.status == "planned" && ChronoUnit.DAYS.between(
                LocalDate.parse(it.datePlannedString),
                LocalDate.now()
            ).toInt()  <= 0 }
        if (plannedAdventureForToday != null) {
            repository.refreshPlacesAndRoutes(plannedAdventureForToday)
        }

        val partialSummiters = input.map { adventure ->
            val elevationText = when {
                // A minimum elevation of 0 or below is dropped. Min 1200 with an elevation of 1500
                // gives "1200 - 1500"; min 0 gives just "1500".
                adventure.destinationElevationMin.takeIf { it > 0 } != null -> {
                    adventure.destinationElevationMin.toString() + " - " + adventure.destinationElevation.toString()
                }

                else -> adventure.destinationElevation.toString()
            }

            val startDate = adventure.timestampStart?.let { FlowUtils.toLocalDateTime(it) }
            val endDate = adventure.timestampEnd?.let { FlowUtils.toLocalDateTime(it) }
            // If either timestamp is missing, requireNotNull throws inside runCatching and the
            // fallback formats the planned date alone. A parse failure in that fallback is not
            // caught.
            val dateRangeString = runCatching {
                val startDateString = requireNotNull(startDate).format(DateTimeFormatter.ofPattern("dd MMMM yyyy"))
                val endDateString = requireNotNull(endDate).format(DateTimeFormatter.ofPattern("dd MMMM yyyy"))
                "$startDateString - $endDateString"
            }.getOrElse {
                FlowUtils.formatDate(
                    LocalDate.parse(adventure.datePlannedString),
                    "dd MMMM yyyy"
                )
            }
            // The duration is zero unless both start and end are known.
            val duration = if (startDate != null && endDate != null) {
                Duration.between(startDate, endDate)
            } else {
                Duration.ZERO
            }
            // The dates here run in the opposite order to the expiry checks, so a future date is
            // positive: planned in 3 days gives 3.
            val daysUntilAdventure = ChronoUnit.DAYS.between(
                LocalDate.now(),
                LocalDate.parse(adventure.datePlannedString)
            ).toInt()

            val deviceId = adventure.deviceId
            // A blank stored device id also counts as valid.
            val isDeviceValid =
                deviceId == FingerprintHasher.hashFingerprint() || deviceId.isBlank()

            AdventureSummary(
                id = adventure.id,
                destinationId = adventure.destinationId,
                destinationName = adventure.destinationName,
                peakId = adventure.peakId,
                startRouteId = adventure.startRouteId,
                plannedDate = adventure.datePlannedString,
                imageUrl = adventure.imageUrl,
                imageUri = adventure.imageUri,
                elevation = elevationText,
                dateTime = dateRangeString,
                finishedAt = endDate,
                duration = duration,
                days = daysUntilAdventure,
                status = adventure.status,
                hasResources = true,
                isDeviceValid = isDeviceValid
            )
        }
        val summaries = partialSummiters.map { summary ->
            val plannedAdventure = summary.status == "planned"
            // Past planned adventures keep hasResources true; the click handler shows them as
            // expired before it ever reads that flag.
            if (plannedAdventure && ChronoUnit.DAYS.between(
                    LocalDate.parse(summary.plannedDate),
                    LocalDate.now()
                ) > 0
            ) {
                summary
            } else {
                val context = repository.destinationRepository.context
                val hasResources = run {
                    // When a token is already stored, offline data is checked directly. Otherwise
                    // this mapper's device id is stored as the token first, and a blank id means
                    // no resources.
                    if (hasAccessToken(context)) {
                        return@run hasOfflineData(context, summary.destinationId)
                    }

                    // This is the constructor's device id, not the per-adventure id read in the
                    // first pass.
                    val deviceId = this.deviceId
                    if (deviceId.isBlank()) false
                    else {
                        setAccessToken(context, deviceId)
                        hasOfflineData(context, summary.destinationId)
                    }
                }
                summary.copy(hasResources = hasResources)
            }
        }

        return summaries
    }
}
