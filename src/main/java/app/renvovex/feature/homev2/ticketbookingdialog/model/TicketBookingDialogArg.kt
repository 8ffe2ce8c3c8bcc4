/*
 * Parcelable argument holding a booking id, a TicketBooking.Status and an Int total payment.
 * writeToParcel writes the id, the status constant's name, then the payment, and CREATOR reads
 * them back in that same order, so a field added or moved must change on both sides.
 */
package app.renvovex.feature.homev2.ticketbookingdialog.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.renvovex.core.data.model.TicketBooking

@Keep
data class TicketBookingDialogArg(
    val id: String,
    val status: TicketBooking.Status,
    val totalPayment: Int
) : Parcelable{
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(status.name)
        dest.writeInt(totalPayment)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TicketBookingDialogArg> = object : Parcelable.Creator<TicketBookingDialogArg> {
            // A null id string is read back as empty through orEmpty.
            override fun createFromParcel(parcel: Parcel): TicketBookingDialogArg =
                TicketBookingDialogArg(parcel.readString().orEmpty(), status = TicketBooking.Status.valueOf(parcel.readString().orEmpty()), parcel.readInt())

            override fun newArray(size: Int): Array<TicketBookingDialogArg?> = arrayOfNulls(size)
        }
    }
}
