/*
 * Parcelable option holding a title and a selected flag, which default to empty and false.
 * writeToParcel and CREATOR use the same field order, title first and then the flag.
 */
package app.renvovex.feature.onboardingv2.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class DestinationFilterOption(
    val title: String = "",
    val isSelected: Boolean = false,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.writeString(title)
        // The flag travels as an int, 1 or 0, and createFromParcel treats only 1 as true.
        dest.writeInt(if (isSelected) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DestinationFilterOption> = object : Parcelable.Creator<DestinationFilterOption> {
            override fun createFromParcel(value: Parcel): DestinationFilterOption = DestinationFilterOption(
                title = value.readString().orEmpty(),
                isSelected = value.readInt() == 1
            )

            override fun newArray(size: Int): Array<DestinationFilterOption?> = arrayOfNulls(size)
        }
    }
}
