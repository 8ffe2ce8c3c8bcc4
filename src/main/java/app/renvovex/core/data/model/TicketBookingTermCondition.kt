package app.renvovex.core.data.model

import S6.Navigator
import androidx.annotation.Keep
import f8.k_2
import f8.v_2

@v_2
@Keep
data class TicketBookingTermCondition(
    @field:k_2
    val id: String = "",
    val rank: Int = 0,
    val text: Map<String, String> = emptyMap(),
    @JvmField
    val isActive: Boolean = false,
) {
    @Keep
    enum class Field {
        /**
         * Only rank and isActive have Field entries.
         */
        Rank, IsActive;

        operator fun invoke(): String = Navigator.toFieldName(name)
    }
}
