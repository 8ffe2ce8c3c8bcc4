/*
 * Lists the user-profile operations that can fail and makes them Parcelable so they can be passed
 * in dialog arguments. writeToParcel stores only the constant's name.
 */
package app.renvovex.feature.userprofile.errordialog

import android.os.Parcel
import android.os.Parcelable
import android.support.v4.media.ParcelableCreator

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from renaming the constants, which matters because the parcel stores
 * each constant by its name.
 */
@Keep
enum class UserProfileErrorOperation : Parcelable {
    SaveUserProfile,
    ;

    override fun describeContents() = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) = out.writeString(name)

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<UserProfileErrorOperation> =
            ParcelableCreator(29) as Parcelable.Creator<UserProfileErrorOperation>
    }
}
