/*
 * Bundles the gender, category and brand option arrays into one Parcelable dialog argument. Each
 * array is written as its size followed by each option's own fields, in the order gender,
 * category, brand. A reader must consume the same count-then-items layout in that order.
 */
package app.renvovex.feature.homev2.productfilterdialog

import android.os.Parcel
import android.os.Parcelable
import android.support.v4.media.ParcelableCreator

import androidx.annotation.Keep

@Keep
data class ProductFilterArg(
    val genderOptions: Array<ProductFilterOption>,
    val categoryOptions: Array<ProductFilterOption>,
    val brandOptions: Array<ProductFilterOption>,
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // An empty array writes only a 0 count, so the next group's count follows immediately.
        dest.writeInt(genderOptions.size)
        genderOptions.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeInt(categoryOptions.size)
        categoryOptions.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeInt(brandOptions.size)
        brandOptions.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR: Parcelable.Creator<ProductFilterArg> = ParcelableCreator(24) as Parcelable.Creator<ProductFilterArg>
    }
}
