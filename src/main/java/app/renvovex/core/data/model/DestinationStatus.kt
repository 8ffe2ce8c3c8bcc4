/*
 * Holds a time-bounded status record tied to a destination through destinationId, with start and
 * end dates, a description map and flags.
 */
package app.renvovex.core.data.model

import util.toFieldName
import androidx.annotation.Keep
import com.google.firebase.firestore.Exclude
import com.google.firebase.firestore.IgnoreExtraProperties

/**
 * The id sits under a getter-level Exclude, so Firestore does not write it as a document field.
 */
@IgnoreExtraProperties
@Keep
data class DestinationStatus(
    @get:Exclude val id: String = "",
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

        fun invoke(): String = name.toFieldName()
    }
}
