/*
 * Carries a ready adventure's adventure, destination, peak and start-route ids, plus its
 * destination name and date-time text, to the ready dialog as a Parcelable. All six fields are
 * strings, written and read back in declaration order. Any reordering in writeToParcel must be
 * mirrored in createFromParcel.
 */
package app.renvovex.feature.homev2.velvelor.ready

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class WelbeTraArg(
    val adventureId : String = "",
    val destinationId : String = "",
    val peakId : String = "",
    val startRouteId : String = "",
    val destinationName : String = "",
    val dateTime : String = ""
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WelbeTraArg> = object : Parcelable.Creator<WelbeTraArg> {
            // The six readString calls match the six writeString calls one for one. orEmpty turns
            // a null read into "".
            override fun createFromParcel(parcel: Parcel): WelbeTraArg = WelbeTraArg(parcel.readString().orEmpty(), parcel.readString().orEmpty(), parcel.readString().orEmpty(), parcel.readString().orEmpty(), parcel.readString().orEmpty(), parcel.readString().orEmpty())

            override fun newArray(size: Int): Array<WelbeTraArg?> = arrayOfNulls(size)
        }
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents() : Int {
        return 0
    }

    override fun writeToParcel(dest : Parcel, flags : Int) {
        dest.writeString(adventureId)
        dest.writeString(destinationId)
        dest.writeString(peakId)
        dest.writeString(startRouteId)
        dest.writeString(destinationName)
        dest.writeString(dateTime)
    }
}
