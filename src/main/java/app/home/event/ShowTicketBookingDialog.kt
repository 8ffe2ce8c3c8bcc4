/*
 * Navigation action for show_ticket_booking_dialog whose TicketBookingDialogArg travels in a
 * Bundle under the key "arg", built again on each read of arguments.
 */
package app.home.event

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.renvovex.feature.homev2.R
import app.renvovex.feature.homev2.ticketbookingdialog.model.TicketBookingDialogArg
import java.io.Serializable

public data class ShowTicketBookingDialog(
  public val arg: TicketBookingDialogArg,
) : NavDirections {
  override val actionId: Int = R.id.show_ticket_booking_dialog

  /**
   * The getter returns a new Bundle each time, so a caller that edits the returned Bundle does not
   * change what the next read produces.
   */
  override val arguments: Bundle
    get() = Bundle().apply {
      if (Parcelable::class.java.isAssignableFrom(TicketBookingDialogArg::class.java)) {
        putParcelable("arg", this@ShowTicketBookingDialog.arg as Parcelable)
      }
      else if (Serializable::class.java.isAssignableFrom(TicketBookingDialogArg::class.java)) {
        putSerializable("arg", this@ShowTicketBookingDialog.arg as Serializable)
      }
      else {
        throw UnsupportedOperationException(TicketBookingDialogArg::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
    }
}
