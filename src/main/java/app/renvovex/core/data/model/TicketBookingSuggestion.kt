/*
 * Wraps a single destination string for a ticket-booking suggestion.
 */
package app.renvovex.core.data.model

import androidx.annotation.Keep

@Keep
data class TicketBookingSuggestion(
    val destination: String,
)
