/*
 * A Firestore-mapped destination with a name, count and date bounds, a rank and an active flag; id
 * maps like the other fields.
 */
package app.renvovex.core.data.model

import util.toFieldName
import androidx.annotation.Keep
import com.google.firebase.firestore.IgnoreExtraProperties

@IgnoreExtraProperties
@Keep
data class TicketDestination(
    val id: String = "",
    val name: String = "",
    val minCount: Int = 0,
    val maxCount: Int = 0,
    val minDate: Int = 0,
    val maxDate: Int = 0,
    val rank: Int = 0,
    @JvmField
    val isActive: Boolean = false,
) {
    @Keep
    enum class Field {
        Rank, IsActive;

        /**
         * Rank() returns the toFieldName form of the enum name.
         */
        operator fun invoke(): String = name.toFieldName()
    }
}
