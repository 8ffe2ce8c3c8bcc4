/*
 * One selectable filter value with an id, a title and a selected flag. writeToParcel writes id,
 * then title, then the flag, which is the layout ProductFilterArg relies on for each array item.
 */
package app.renvovex.feature.homev2.productfilterdialog

import android.os.Parcel
import android.os.Parcelable
import android.support.v4.media.ParcelableCreator

import androidx.annotation.Keep

@Keep
data class ProductFilterOption(
    val id: String = "",
    val title: String = "",
    val isSelected: Boolean = false,
) : Parcelable {
    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeString(id)
        dest.writeString(title)
        // The flag is stored as an int: 1 for selected, 0 otherwise.
        dest.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR: Parcelable.Creator<ProductFilterOption> = ParcelableCreator(25) as Parcelable.Creator<ProductFilterOption>
    }
}
