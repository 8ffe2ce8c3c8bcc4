/*
 * Carries a planned adventure's id, destination name, date-time text and days left to the planned
 * dialog, and turns them into a Parcel and back. writeToParcel and createFromParcel must use the
 * same field order: three strings, then one int.
 */
package app.renvovex.feature.homev2.velvelor.planned

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class PlannedAdventureArg(
    val adventureId : String = "",
    val destinationName : String = "",
    val dateTime : String = "",
    val dayLeft : Int = 0
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlannedAdventureArg> = object : Parcelable.Creator<PlannedAdventureArg> {
            // Reads the fields back in the order writeToParcel wrote them. orEmpty turns a null
            // string into "", which matches the constructor defaults.
            override fun createFromParcel(parcel: Parcel): PlannedAdventureArg = PlannedAdventureArg(parcel.readString().orEmpty(), parcel.readString().orEmpty(), parcel.readString().orEmpty(), parcel.readInt())

            override fun newArray(size: Int): Array<PlannedAdventureArg?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() : Int {
        return 0
    }

    override fun writeToParcel(dest : Parcel, flags : Int) {
        dest.writeString(adventureId)
        dest.writeString(destinationName)
        dest.writeString(dateTime)
        dest.writeInt(dayLeft)
    }
}
