package ticket.booking.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.renvovex.feature.ticket.booking.errordialog.TicketBookingErrorOperation
import app.renvovex.subfeature.dialog.ErrorDialogV2
import java.io.Serializable

data class ShowErrorDialogAction(
    val operation: TicketBookingErrorOperation,
    val type: ErrorDialogV2.Type
) : NavDirections {
    /**
     * Identifies this action to the navigation controller.
     */
    override val actionId: Int = 2131362603

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check is on the declared class, not the value. Parcelable takes precedence over
            // Serializable, and if neither applies, reading arguments throws.
            if (Parcelable::class.java.isAssignableFrom(TicketBookingErrorOperation::class.java)) {
                result.putParcelable("operation", operation as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(TicketBookingErrorOperation::class.java)) {
                result.putSerializable("operation", operation as Serializable)
            } else {
                throw UnsupportedOperationException(
                    TicketBookingErrorOperation::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // Unlike operation, a type that is neither Parcelable nor Serializable is left out
            // without an error.
            if (Parcelable::class.java.isAssignableFrom(ErrorDialogV2.Type::class.java)) {
                result.putParcelable("type", type as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ErrorDialogV2.Type::class.java)) {
                result.putSerializable("type", type as Serializable)
            }
            return result
        }

    /**
     * Replaces the data class default so the text shows the ShowErrorDialog name.
     */
    override fun toString(): String = "ShowErrorDialog(operation=$operation, type=$type)"
}
