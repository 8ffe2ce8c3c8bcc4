/*
 * Carries a user id, a start time, an optional end time and an upgrade product id as a Parcelable
 * argument for the premium dialog. writeToParcel writes the four fields in declaration order, so
 * any reader must take them back in that same order.
 */
package app.renvovex.feature.homev2.premiumdialog.model

import android.os.Parcel
import android.os.Parcelable
import android.support.v4.media.ParcelableCreator

import androidx.annotation.Keep

import java.time.LocalDateTime

@Keep
data class PremiumUserDialogArg(
    val userId: String = "",
    val startDateTime: LocalDateTime = LocalDateTime.now(),
    val endDateTime: LocalDateTime? = null,
    val upgradeProductId: String = "",
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(userId)
        dest.writeSerializable(startDateTime)
        // endDateTime may be null here, and writeSerializable accepts a null value.
        dest.writeSerializable(endDateTime)
        dest.writeString(upgradeProductId)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR: Parcelable.Creator<PremiumUserDialogArg> = ParcelableCreator(23) as Parcelable.Creator<PremiumUserDialogArg>
    }
}
