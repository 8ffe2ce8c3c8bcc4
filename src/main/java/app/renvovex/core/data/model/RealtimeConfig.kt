/*
 * Describes a config entry holding a value of any type with public and active flags. Firestore
 * ignores unknown stored properties and skips the id and the derived instant.
 */
package app.renvovex.core.data.model

import androidx.annotation.Keep
import util.toFieldName
import com.google.firebase.firestore.Exclude
import com.google.firebase.firestore.IgnoreExtraProperties
import java.time.Instant
import java.util.Date
import com.google.firebase.Timestamp

@IgnoreExtraProperties
@Keep
data class RealtimeConfig(
    @field:Exclude val id: String = "",
    @JvmField val isPublic: Boolean = false,
    @JvmField val isActive: Boolean = false,
    val createdTimestamp: Timestamp = Timestamp.now(),
    @field:Exclude val createdInstant: Instant = Date(createdTimestamp.seconds * 1000L + createdTimestamp.nanoseconds / 1000000).toInstant(),
    val value: Any = Unit
) {

    @Keep
    enum class Field {
        IsPublic, IsActive;

        operator fun invoke(): String {
            return name.toFieldName()
        }
    }
}
