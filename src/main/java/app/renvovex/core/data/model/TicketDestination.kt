package app.renvovex.core.data.model

import S6.Navigator
import androidx.annotation.Keep
import f8.v_2

@v_2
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

        operator fun invoke(): String = Navigator.toFieldName(name)
    }
}
