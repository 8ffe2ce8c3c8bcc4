/*
 * Navigation directions to the download resource dialog that carry one DownloadResourceArg.
 * Arguments are rebuilt on each read and store arg under the key arg, as Parcelable or otherwise
 * as Serializable, chosen by a runtime check of the declared class. A class that meets neither
 * check makes the read throw UnsupportedOperationException. Equality and the hash depend on arg
 * alone.
 */
package app.home.event

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.renvovex.feature.homev2.R
import app.renvovex.feature.homev2.velvelor.downloadresource.DownloadResourceArg
import java.io.Serializable

class ShowDownloadResourceDialogAction(
    val arg: DownloadResourceArg
) : NavDirections {
    override val actionId get() = R.id.show_download_resource_dialog

    override val arguments
        get() = Bundle().apply {
            if (Parcelable::class.java.isAssignableFrom(DownloadResourceArg::class.java)) {
                putParcelable("arg", arg as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(DownloadResourceArg::class.java)) {
                putSerializable("arg", arg as Serializable)
            }
            else {
                throw UnsupportedOperationException(DownloadResourceArg::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShowDownloadResourceDialogAction) return false

        if (arg != other.arg) return false

        return true
    }

    override fun hashCode(): Int {
        return arg.hashCode()
    }

    override fun toString(): String {
        // The text leaves out the Action suffix of the class name.
        return "ShowDownloadResourceDialog(arg=$arg)"
    }
}
