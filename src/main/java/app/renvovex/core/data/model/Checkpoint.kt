/*
 * Describes an adventure checkpoint with its location, radius, start, peak and end flags and rest
 * duration; like BusinessPlace, it defaults every property and names its fields through an
 * invokable enum.
 */
package app.renvovex.core.data.model

import androidx.annotation.Keep
import com.google.firebase.firestore.DocumentId
import com.google.firebase.firestore.GeoPoint
import com.google.firebase.Timestamp
import util.toFieldName

/**
 * Firestore fills id from the document id through the getter annotation; createdTimestamp defaults
 * to construction time, so documents lacking that field read back with the load time.
 */
@Keep
data class Checkpoint(
    @get:DocumentId
    val id: String = "",
    val adventureId: String = "",
    val destinationId: String = "",
    val placeId: String = "",
    val name: String = "",
    val elevation: Int = 0,
    val location: GeoPoint = GeoPoint(0.0, 0.0),
    val radius: Int = DEFAULT_RADIUS,
    @JvmField val isStart: Boolean = false,
    @JvmField val isPeak: Boolean = false,
    @JvmField val isEnd: Boolean = false,
    val restDuration: Long = 0L,
    val createdTimestamp: Timestamp = Timestamp.now(),
) {

    companion object {
        const val CUSTOM_PLACE_ID_PREFIX = "checkpoint"
        private const val DEFAULT_RADIUS = 50
    }

    @Keep
    internal enum class Field {
        Name,
        IsEnd,
        CreatedTimestamp;

        // Field name derived from the constant's name.
        operator fun invoke() = name.toFieldName()
    }
}
