/*
 * Navigation directions for the auto check-in action: actionId names the action, and arguments
 * packs the four fields into a new Bundle under fixed keys each time it is read.
 */
package app.mapstyle

import android.os.Bundle
import android.os.Parcelable
import app.renvovex.core.data.model.Place
import java.io.Serializable

data class ShowAutoCheckInArgs(
    val placeName: String,
    val placeType: Place.Type,
    val elevation: Int,
    val duration: String
) : androidx.navigation.NavDirections {
    override val actionId: Int = app.renvovex.R.id.actionShowAutoCheckIn

    override val arguments: Bundle get() {
        val result = Bundle()
        result.putString("place_name", this.placeName)
        // Place.Type is stored as Parcelable if it implements that interface, otherwise as
        // Serializable. A type that implements neither makes every read of arguments throw
        // UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(Place.Type::class.java)) {
            result.putParcelable("place_type", this.placeType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Place.Type::class.java)) {
            result.putSerializable("place_type", this.placeType as Serializable)
        } else {
            throw UnsupportedOperationException(
                Place.Type::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        result.putInt("elevation", this.elevation)
        result.putString("duration", this.duration)
        return result
    }

    /**
     * Prints the name ShowAutoCheckIn rather than the class name.
     */
    override fun toString(): String =
        "ShowAutoCheckIn(placeName=$placeName, placeType=$placeType, elevation=$elevation, duration=$duration)"
}
