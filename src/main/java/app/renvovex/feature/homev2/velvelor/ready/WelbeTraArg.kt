package app.renvovex.feature.homev2.velvelor.ready

import android.os.Parcel
import android.os.Parcelable
import android.support.v4.media.a_2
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
        val CREATOR: Parcelable.Creator<WelbeTraArg> = a_2(21)
    }

    override fun describeContents() : Int {
        return 0
    }

    /**
     * Six strings are written in declaration order. The CREATOR must read them back in the same
     * order, so adding or reordering a field means changing both sides.
     */
    override fun writeToParcel(dest : Parcel, flags : Int) {
        dest.writeString(adventureId)
        dest.writeString(destinationId)
        dest.writeString(peakId)
        dest.writeString(startRouteId)
        dest.writeString(destinationName)
        dest.writeString(dateTime)
    }
}
