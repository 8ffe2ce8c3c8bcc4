package ticketlist

import app.renvovex.core.data.model.TicketBooking
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query

/** The user's ticket bookings (User/{uid}/TicketBooking), the newest booking first. */
class TicketFilter {
    fun query(firestore: FirebaseFirestore, userId: String): Query =
        firestore.collection("User").document(userId).collection("TicketBooking")
            .orderBy("bookingTimestamp", Query.Direction.DESCENDING)

    companion object {
        /** The booking type the documents are read as. */
        @JvmField
        val type = TicketBooking::class.java
    }
}
