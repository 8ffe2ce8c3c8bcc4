package app.onboarding.ui

import app.renvovex.core.data.model.Destination
import app.renvovex.core.data.model.Route
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import kotlin.coroutines.Continuation

/**
 * Shows the plan on the review step from (destination, date, route): the destination's name, the
 * date in the device's long form and the route's name (empty while one is missing).
 */
class DestinationCheckInSuspendLambda(
    private val fragment: ReviewFragment,
    completion: Continuation<*>?,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        val (destination, date, route) = value as Triple<*, *, *>
        val binding = fragment.binding
        binding.txPlace.text = (destination as Destination?)?.name.orEmpty()
        binding.txDate.text = (date as LocalDate?)?.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG)).orEmpty()
        binding.txPeople.text = (route as Route?)?.name.orEmpty()
    }
}
