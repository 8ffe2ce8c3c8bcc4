/*
 * Carries the adventure id, destination name and date-time string into the expired-adventure
 * dialog, whose view model reads it from saved state under the key "arg". The Parcelable code is
 * written by hand, so the three strings are kept across process death.
 */
package app.renvovex.feature.homev2.velvelor.expired

import android.os.Parcelable
import androidx.annotation.Keep
import android.os.Parcel
import kotlinx.parcelize.Parcelize

@Keep
data class ExpiredAdventureArg(
    val adventureId: String = "",
    val destinationName: String = "",
    val dateTime: String = ""
) : Parcelable {
    override fun describeContents(): Int = 0

    // Written in declaration order; CREATOR reads them back in the same order.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(adventureId)
        dest.writeString(destinationName)
        dest.writeString(dateTime)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExpiredAdventureArg> = object : Parcelable.Creator<ExpiredAdventureArg> {
            // orEmpty turns a null read into an empty string, so a rebuilt argument never holds
            // null and matches the empty defaults.
            override fun createFromParcel(parcel: Parcel): ExpiredAdventureArg = ExpiredAdventureArg(parcel.readString().orEmpty(), parcel.readString().orEmpty(), parcel.readString().orEmpty())

            override fun newArray(size: Int): Array<ExpiredAdventureArg?> = arrayOfNulls(size)
        }
    }
}
