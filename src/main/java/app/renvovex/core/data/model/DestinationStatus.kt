package app.renvovex.core.data.model

import S6.Navigator
import androidx.annotation.Keep
import f8.k_2
import f8.v_2

/**
 * All parameters have defaults; dateStart and dateEnd default to a FireDate whose parts are all
 * null.
 */
@v_2
@Keep
data class DestinationStatus(
    @get:k_2 val id: String = "",
    val destinationId: String = "",
    val dateStart: FireDate = FireDate(),
    val dateEnd: FireDate = FireDate(),
    @JvmField val isDestinationEnabled: Boolean = false,
    val description: Map<String, Any> = emptyMap(),
    val url: String = "",
    @JvmField val isActive: Boolean = false,
) {
    @Keep
    enum class Field {
        IsActive;

        fun invoke(): String = Navigator.toFieldName(name)
    }
}
