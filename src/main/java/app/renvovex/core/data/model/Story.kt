/*
 * Holds one story record tied to a destination, with author, text and media URLs and an active
 * flag; Field names the active flag and timestamp.
 */
package app.renvovex.core.data.model

import androidx.annotation.Keep
import time.toTimestamp
import util.toFieldName
import com.google.firebase.Timestamp
import com.google.firebase.firestore.PropertyName
import java.time.LocalDateTime

/**
 * The timestamp default is read at construction, so each object built without one gets the current
 * time; both PropertyName annotations keep Firestore's field as isActive, not active.
 */
@Keep
data class Story(
    val id: String = "",
    val destinationId: String = "",
    val destinationName: String = "",
    val timestamp: Timestamp = LocalDateTime.now().toTimestamp(),
    val userName: String = "",
    val subtitle: String = "",
    val caption: String = "",
    val profileImageUrl: String = "",
    val imageUrl: String = "",
    val videoUrl: String = "",
    val originalStoryUrl: String = "",
    @get:PropertyName("isActive")
    @field:PropertyName("isActive")
    val isActive: Boolean = false,
) {
    @Keep
    enum class Field {
        IsActive,
        Timestamp;

        operator fun invoke(): String = name.toFieldName()
    }
}
