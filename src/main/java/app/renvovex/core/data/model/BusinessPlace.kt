/*
 * Describes a business place as a record whose properties all default, giving the no-argument
 * constructor Firestore needs, with stored field names from an invokable enum.
 */
package app.renvovex.core.data.model

import androidx.annotation.Keep
import com.google.firebase.firestore.GeoPoint
import util.toFieldName

@Keep
data class BusinessPlace(
    val id: String = "",
    val destinationId: String = "",
    val title: String = "",
    val description: String = "",
    val imageUrl: String = "",
    internal val customGoogleMapUrl: String = "",
    val elevation: Int = 0,
    val geoPoint: GeoPoint = GeoPoint(0.0, 0.0),
    val wa: String = "",
    @JvmField val isActive: Boolean = false,
) {

    /**
     * Kept so that minification leaves the constant names intact, since the field names are built
     * from them.
     */
    @Keep
    internal enum class Field {
        IsActive;

        // Field name derived from the constant's name.
        operator fun invoke() = name.toFieldName()
    }
}
