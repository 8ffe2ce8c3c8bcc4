/*
 * Describes a place within a destination: its group, routes, per-key duration and distance maps,
 * coordinates, and a radius that defaults to 50. Every property has a default, so a Place can be
 * built without arguments. The nested enums supply strings through invoke().
 */
package app.renvovex.core.data.model

import androidx.annotation.Keep
import com.google.firebase.firestore.GeoPoint
import util.toFieldName
import com.google.firebase.Timestamp

@Keep
data class Place(
    val id: String = "",
    val groupId: String = "",
    val groupName: String = "",
    val destinationId: String = "",
    val routeIds: List<String> = emptyList(),
    val durationsMin: Map<String, Int> = emptyMap(),
    val durationsMax: Map<String, Int> = emptyMap(),
    val distances: Map<String, Int> = emptyMap(),
    val name: String = "",
    val type: String = "",
    val elevation: Int = 0,
    val location: GeoPoint = GeoPoint(0.0, 0.0),
    val radius: Int = DEFAULT_RADIUS,
    val sunriseTimestamp: Timestamp? = null,
    val wa: String = "",
    @JvmField val isOpenInGoogleMaps: Boolean = false,
    @JvmField val isActive: Boolean = false,
) {

    @Keep
    enum class Field {
        IsActive;

        /**
         * Unlike Type, the string comes from the constant's own name passed through toFieldName,
         * not from a stored value.
         */
        operator fun invoke(): String = name.toFieldName()
    }

    @Keep
    enum class Type(private val value: String) {
        Camp("camp"),
        Peak("peak"),
        Fountain("fountain"),
        Waterfall("waterfall"),
        Lake("lake"),
        River("river"),
        Crossroad("crossroad"),
        WarningZone("warning_zone");

        /**
         * Invoking a constant returns its stored string, so Place.Type.WarningZone() gives
         * "warning_zone" rather than the constant name.
         */
        operator fun invoke(): String = value
    }

    companion object {
        private const val DEFAULT_RADIUS: Int = 50
    }
}
