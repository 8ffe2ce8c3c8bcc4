package datesource

import android.content.res.Resources
import app.destination.DestinationStatusSummary
import app.renvovex.core.data.model.DestinationStatus
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale

/**
 * Turns a destination's status notices into the notices the date step shows: the period as title,
 * the text in the device language (else English, else any) as value. A notice without a valid start
 * date is left out.
 */
class DateRepository(private val resources: Resources) {

    fun toSummaries(statuses: List<DestinationStatus>): List<DestinationStatusSummary> {
        val locale: Locale = resources.configuration.locales[0]
        val formatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).withLocale(locale)
        return statuses.mapNotNull { status ->
            val start = runCatching { status.dateStart.localDate }.getOrNull() ?: return@mapNotNull null
            val end = runCatching { status.dateEnd.localDate }.getOrNull()
            val description = status.description[locale.language.lowercase()] ?: status.description["en"]
                ?: status.description.values.firstOrNull()
            DestinationStatusSummary(
                id = status.id,
                title = if (end == null) start.format(formatter) else start.format(formatter) + " - " + end.format(formatter),
                value = description?.toString().orEmpty(),
                url = status.url,
                inactive = status.isDestinationEnabled,
                startDate = start,
                endDate = end,
            )
        }
    }
}
