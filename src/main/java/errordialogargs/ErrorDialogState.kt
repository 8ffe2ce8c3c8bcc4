/*
 * Rebuilds the dialog's arguments from a navigation Bundle in a fixed order: class loader, then
 * the operation, then the type. The bundle keys differ from the property names: operation fills
 * kind and type fills errorType.
 */
package errordialogargs

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import app.renvovex.feature.userprofile.errordialog.UserProfileErrorOperation
import app.renvovex.subfeature.dialog.ErrorDialogV2
import java.io.Serializable

/**
 * Navigation arguments of the user profile error dialog (those OnError puts in the bundle): the
 * failed operation ("operation", required) and the dialog type ("type", Unknown when absent).
 */
data class ErrorDialogState(
    val kind: UserProfileErrorOperation,
    val errorType: ErrorDialogV2.Type = ErrorDialogV2.Type.Unknown,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ErrorDialogState {
            bundle.classLoader = ErrorDialogState::class.java.classLoader
            if (!bundle.containsKey("operation")) {
                throw IllegalArgumentException("Required argument \"operation\" is missing and does not have an android:defaultValue")
            }
            // This is a runtime check on the class itself, done before the read. Enum classes pass
            // because every Java enum is Serializable.
            if (!Parcelable::class.java.isAssignableFrom(UserProfileErrorOperation::class.java) &&
                !Serializable::class.java.isAssignableFrom(UserProfileErrorOperation::class.java)) {
                throw UnsupportedOperationException(UserProfileErrorOperation::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // The nullable cast lets a stored null reach the elvis and its message instead of
            // failing in the cast.
            @Suppress("DEPRECATION")
            val operation = bundle.get("operation") as UserProfileErrorOperation?
                ?: throw IllegalArgumentException("Argument \"operation\" is marked as non-null but was passed a null value.")
            // containsKey tells an absent key, which falls back to Unknown, from a key stored with
            // null, which throws.
            val type = if (bundle.containsKey("type")) {
                @Suppress("DEPRECATION")
                bundle.get("type") as ErrorDialogV2.Type?
                    ?: throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
            } else {
                ErrorDialogV2.Type.Unknown
            }
            return ErrorDialogState(operation, type)
        }
    }
}
