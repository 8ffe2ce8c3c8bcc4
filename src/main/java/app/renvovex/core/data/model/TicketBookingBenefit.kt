/*
 * A Firestore-mapped benefit with question and answer string maps, icon URLs, a rank and an active
 * flag; id is excluded from mapping.
 */
package app.renvovex.core.data.model

import util.toFieldName
import androidx.annotation.Keep
import com.google.firebase.firestore.Exclude
import com.google.firebase.firestore.IgnoreExtraProperties

@IgnoreExtraProperties
@Keep
data class TicketBookingBenefit(
    @field:Exclude
    val id: String = "",
    val rank: Int = 0,
    val question: Map<String, String> = emptyMap(),
    val answer: Map<String, String> = emptyMap(),
    val questionIconUrl: String = "",
    val answerIconUrl: String = "",
    @JvmField
    val isActive: Boolean = false,
) {
    @Keep
    enum class Field {
        Rank, IsActive;

        /**
         * Invoking an entry, as Rank(), converts its enum name with toFieldName.
         */
        operator fun invoke(): String = name.toFieldName()
    }
}
