/*
 * Names the two auth operations that can fail, as a Parcelable so that one can be carried in
 * navigation arguments and result bundles.
 */
package app.renvovex.feature.auth.errordialog

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
enum class AuthErrorOperation: Parcelable {
    LoadStartupArg,
    SignIn,
    ;

    // Parcelled by name, as the Parcelize plugin writes an enum.
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = out.writeString(name)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AuthErrorOperation> = object : Parcelable.Creator<AuthErrorOperation> {
            // Reads back the name that writeToParcel wrote; valueOf throws for an unknown name,
            // and the !! throws for a null one.
            override fun createFromParcel(source: Parcel): AuthErrorOperation = valueOf(source.readString()!!)

            override fun newArray(size: Int): Array<AuthErrorOperation?> = arrayOfNulls(size)
        }
    }
}
