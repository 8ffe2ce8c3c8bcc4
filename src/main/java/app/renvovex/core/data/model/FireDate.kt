/*
 * Stores a calendar date as three nullable numbers and builds a LocalDate from them.
 */
package app.renvovex.core.data.model

import androidx.annotation.Keep
import com.google.firebase.firestore.IgnoreExtraProperties
import java.time.LocalDate

@IgnoreExtraProperties
@Keep
data class FireDate(
    val date: Int? = null,
    val month: Int? = null,
    val year: Int? = null,
) {
    val localDate: LocalDate?
        get() {
            // Yields null when any part is missing; LocalDate.of throws for impossible
            // combinations such as day 31 in month 2.
            return if (date == null || month == null || year == null) {
                null
            } else {
                LocalDate.of(year, month, date)
            }
        }
}
