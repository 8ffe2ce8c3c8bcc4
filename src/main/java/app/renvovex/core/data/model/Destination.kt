/*
 * Holds one travel destination as stored in Firestore, with its map bounds, zoom range, elevation
 * figures, counts and flags, and nothing beyond plain data.
 */
package app.renvovex.core.data.model

import util.toFieldName
import androidx.annotation.Keep
import com.google.firebase.firestore.GeoPoint
import com.google.firebase.firestore.IgnoreExtraProperties

/**
 * Every property has a default, so Kotlin emits the no-argument constructor Firestore's object
 * mapping needs, and stored fields with no matching property are ignored.
 */
@IgnoreExtraProperties
@Keep
data class Destination(
    val id: String = "",
    val name: String = "",
    val province: String = "",
    val elevation: Int = 0,
    val elevationMin: Int = 0,
    val regionNorthEast: GeoPoint = GeoPoint(0.0, 0.0),
    val regionSouthWest: GeoPoint = GeoPoint(0.0, 0.0),
    val zoomLevelMin: Double = 0.0,
    val zoomLevelMax: Double = 0.0,
    val mapTileCount: Long = 0L,
    val imageUrl: String = "",
    val imageRef: String = "",
    val totalRoute: Int = 0,
    val totalCamp: Int = 0,
    val order: Int = 0,
    val durationEstimationInDays: Int = 0,
    @JvmField val isPremium: Boolean = false,
    @JvmField val isActive: Boolean = false,
) {
    @Keep
    enum class Field {
        IsActive;

        /**
         * Returns this constant's name passed through toFieldName.
         */
        fun invoke(): String = name.toFieldName()
    }
}
