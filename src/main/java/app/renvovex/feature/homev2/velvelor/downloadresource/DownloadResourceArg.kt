/*
 * Carries the destination details that the download dialog needs, as a Parcelable so that it can
 * travel through saved state. It is written as four strings and read back in the same order by
 * CREATOR, and destinationName and dateTime default to empty.
 */
package app.renvovex.feature.homev2.velvelor.downloadresource

import android.os.Parcelable
import androidx.annotation.Keep
import android.os.Parcel
import kotlinx.parcelize.Parcelize

@Keep
data class DownloadResourceArg(
    val adventureId: String,
    val destinationId: String,
    val destinationName: String = "",
    val dateTime: String = "",
) : Parcelable {
    override fun describeContents(): Int = 0

    // Written in declaration order; CREATOR reads them back in the same order.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(adventureId)
        dest.writeString(destinationId)
        dest.writeString(destinationName)
        dest.writeString(dateTime)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DownloadResourceArg> = object : Parcelable.Creator<DownloadResourceArg> {
            // Any null that readString returns becomes an empty string, so every non-null field
            // gets a value.
            override fun createFromParcel(parcel: Parcel): DownloadResourceArg = DownloadResourceArg(parcel.readString().orEmpty(), parcel.readString().orEmpty(), parcel.readString().orEmpty(), parcel.readString().orEmpty())

            override fun newArray(size: Int): Array<DownloadResourceArg?> = arrayOfNulls(size)
        }
    }
}
