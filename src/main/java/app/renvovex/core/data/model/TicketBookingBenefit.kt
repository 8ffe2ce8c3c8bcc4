package app.renvovex.core.data.model

import S6.Navigator
import androidx.annotation.Keep
import f8.k_2
import f8.v_2

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor for this
 * class.
 */
@v_2
@Keep
data class TicketBookingBenefit(
    @field:k_2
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
         * Field.Rank() passes the constant name "Rank" to Navigator.toFieldName.
         */
        operator fun invoke(): String = Navigator.toFieldName(name)
    }
}
