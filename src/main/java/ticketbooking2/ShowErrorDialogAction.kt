/*
 * Navigation directions that open an error dialog carrying an operation and a dialog type. Each
 * read of arguments builds a new Bundle and stores the values under "operation" and "type". Each
 * value is stored as Parcelable or Serializable, depending on which interface its declared class
 * implements.
 */
package ticketbooking2

import android.os.Bundle
import android.os.Parcelable
import app.renvovex.feature.ticket.booking.errordialog.TicketBookingErrorOperation
import app.renvovex.subfeature.dialog.ErrorDialogV2
import java.io.Serializable
import androidx.navigation.NavDirections

data class ShowErrorDialogAction(
    val operation: TicketBookingErrorOperation,
    val type: ErrorDialogV2.Type
) : NavDirections {
    // Navigation action id.
    override val actionId: Int = 2131362603

    override val arguments: Bundle get() {
        val result = Bundle()
        // The check is made on the declared class, not the instance, so every call takes the same
        // branch.
        if (Parcelable::class.java.isAssignableFrom(TicketBookingErrorOperation::class.java)) {
            result.putParcelable("operation", operation as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TicketBookingErrorOperation::class.java)) {
            result.putSerializable("operation", operation)
        } else {
            // When the operation class implements neither interface, reading arguments throws
            // instead of returning a Bundle.
            throw UnsupportedOperationException(TicketBookingErrorOperation::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(ErrorDialogV2.Type::class.java)) {
            result.putParcelable("type", type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ErrorDialogV2.Type::class.java)) {
            result.putSerializable("type", type)
        }
        return result
    }

    /**
     * Gives a fixed readable form that lists both values.
     */
    override fun toString(): String = "ShowErrorDialog(operation=$operation, type=$type)"
}
