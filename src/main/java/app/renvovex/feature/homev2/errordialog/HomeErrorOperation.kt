/*
 * Lists the operations a home error dialog can be opened for, and makes them Parcelable so they
 * can travel in its arguments.
 */
package app.renvovex.feature.homev2.errordialog

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * Kept from shrinking, so each constant keeps the name that writeToParcel stores.
 */
@Keep
enum class HomeErrorOperation : Parcelable {
    LoadAuthState,
    MapPreview,
    LoadAdventure,
    CancelAdventure,
    DeleteAdventure,
    DownloadOfflineResources,
    PlanUnavailable,
    DeleteAccount,
    CancelTicketBooking,
    TicketBookingUnavailable;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the name is written. createFromParcel turns it back with valueOf, which throws if
        // no constant has that name, and a null string fails at the !!.
        dest.writeString(name)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<HomeErrorOperation> = object : Parcelable.Creator<HomeErrorOperation> {
            override fun createFromParcel(parcel: Parcel): HomeErrorOperation =
                valueOf(parcel.readString()!!)

            override fun newArray(size: Int): Array<HomeErrorOperation?> = arrayOfNulls(size)
        }
    }
}
