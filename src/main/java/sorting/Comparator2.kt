package sorting

import app.renvovex.core.data.model.Adventure
import app.renvovex.core.data.model.Destination
import app.renvovex.core.data.model.Product
import app.timeline.model.TimelineItem
import app.renvovex.feature.onboardingv2.model.DestinationFilterOption

/**
 * Comparator shared by several sorted lists; [kind] picks what is compared. The lists sort with a
 * secondary comparator first and then a primary one (sortedWith is stable).
 */
class Comparator2(private val kind: Int) : Comparator<Any?> {

    override fun compare(first: Any?, second: Any?): Int = when (kind) {
        // Adventures: the latest planned date first among equals of kind 4.
        3 -> compareValues((second as Adventure).datePlannedString, (first as Adventure).datePlannedString)
        // Adventures: running, then planned, then finished.
        4 -> compareValues(statusRank(first as Adventure), statusRank(second as Adventure))
        // Products: by their order field; FallbackComparator breaks ties by creation time.
        5 -> compareValues((first as Product).order, (second as Product).order)
        // Destinations: by name among equals of kind 7.
        6 -> compareValues((first as Destination).name, (second as Destination).name)
        // Destinations: by their order field.
        7 -> compareValues((first as Destination).order, (second as Destination).order)
        // Timeline items: by check-in time.
        8 -> compareValues((first as TimelineItem).checkInTime, (second as TimelineItem).checkInTime)
        // Destination list (onboarding): by name, or by height with the highest first.
        16 -> compareValues((first as Destination).name, (second as Destination).name)
        17 -> compareValues((second as Destination).elevation, (first as Destination).elevation)
        // Province filter options: by their title.
        18, 19 -> compareValues((first as DestinationFilterOption).title, (second as DestinationFilterOption).title)
        else -> throw IllegalStateException("Comparator2 has no comparison for kind $kind")
    }

    private fun statusRank(adventure: Adventure): Int = when (adventure.status) {
        "running" -> 0
        "planned" -> 1
        else -> 2
    }
}
