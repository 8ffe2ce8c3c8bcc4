package app.renvovex.feature.ticket.booking.errordialog

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/** The operations of the ticket booking flow that the error dialog can be shown for. */
@Keep
enum class TicketBookingErrorOperation : Parcelable {
  BookTicket,
  SendSuggestion
  ;

  /**
   * No special objects such as file descriptors are contained.
   */
  override fun describeContents(): Int = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    // Only the constant name is written, so renaming a constant breaks reading older parcels, and
    // @Keep stops shrinking from renaming it.
    out.writeString(name)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<TicketBookingErrorOperation> = object : Parcelable.Creator<TicketBookingErrorOperation> {
      // Reads the constant name writeToParcel wrote.
      override fun createFromParcel(parcel: Parcel): TicketBookingErrorOperation = valueOf(parcel.readString()!!)

      override fun newArray(size: Int): Array<TicketBookingErrorOperation?> = arrayOfNulls(size)
    }
  }
}
