/*
 * Rebuilds the dialog's arguments from a navigation Bundle. Both keys must be present and
 * non-null, with no defaults, and either failure throws IllegalArgumentException through require
 * or requireNotNull.
 */
package errorargs

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import app.renvovex.feature.ticket.booking.errordialog.TicketBookingErrorOperation
import app.renvovex.subfeature.dialog.ErrorDialogV2

/** Arguments of the ticket booking error dialog: the failed operation and the error's type. */
data class TicketBookingErrorArgs(
    val operation: TicketBookingErrorOperation,
    val type: ErrorDialogV2.Type,
) : NavArgs {
    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): TicketBookingErrorArgs {
            // Set before any read so the bundle can instantiate the app's Parcelable classes when
            // it unparcels them.
            bundle.classLoader = TicketBookingErrorArgs::class.java.classLoader
            require(bundle.containsKey("operation")) { "Required argument \"operation\" is missing and does not have an android:defaultValue" }
            // Read as any Parcelable, then cast, so a Parcelable of another class fails the cast
            // with ClassCastException.
            val operation = requireNotNull(bundle.getParcelable<Parcelable>("operation") as TicketBookingErrorOperation?) {
                "Argument \"operation\" is marked as non-null but was passed a null value."
            }
            require(bundle.containsKey("type")) { "Required argument \"type\" is missing and does not have an android:defaultValue" }
            // The type travels as a Serializable, not a Parcelable.
            val type = requireNotNull(bundle.getSerializable("type") as ErrorDialogV2.Type?) {
                "Argument \"type\" is marked as non-null but was passed a null value."
            }
            return TicketBookingErrorArgs(operation, type)
        }
    }
}
