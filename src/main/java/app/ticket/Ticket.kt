package app.ticket

import android.view.View
import app.renvovex.core.data.model.TicketBooking

/**
 * One booking row of the ticket list (MultiTypeAdapter view type 2): [id] is the booking id,
 * [priceColor] and [iconTint] give the color int for the view they are applied to.
 */
data class Ticket(
    @JvmField val id: String,
    @JvmField val status: TicketBooking.Status,
    @JvmField val totalPayment: Int?,
    @JvmField val title: CharSequence,
    @JvmField val subtitle: CharSequence,
    @JvmField val price: CharSequence,
    @JvmField val priceColor: (View) -> Any,
    @JvmField val date: CharSequence,
    @JvmField val iconTint: (View) -> Any,
    @JvmField val imageUrl: String,
    @JvmField val placeholder: Int,
    @JvmField val soldOut: Boolean,
)
