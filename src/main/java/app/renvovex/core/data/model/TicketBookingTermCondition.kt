/*
 * A Firestore-mapped term with a rank, an active flag and a string-keyed text map; unknown stored
 * properties are ignored.
 */
package app.renvovex.core.data.model

import util.toFieldName
import androidx.annotation.Keep
import com.google.firebase.firestore.Exclude
import com.google.firebase.firestore.IgnoreExtraProperties

@IgnoreExtraProperties
@Keep
data class TicketBookingTermCondition(
    @field:Exclude
    val id: String = "",
    val rank: Int = 0,
    val text: Map<String, String> = emptyMap(),
    @JvmField
    val isActive: Boolean = false,
) {
    @Keep
    enum class Field {
        Rank, IsActive;

        /**
         * Invoking an entry converts its enum name with toFieldName.
         */
        operator fun invoke(): String = name.toFieldName()
    }
}
