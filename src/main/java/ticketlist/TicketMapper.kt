/*
 * Builds one list row per booking, keeping their order: the status picks the subtitle, icon tint
 * and grayscale flag, and the total payment picks the price text and its color. Colors stay
 * functions of a View, resolved from theme attributes against whichever View they are given.
 */
package ticketlist

import android.content.res.Resources
import android.view.View
import app.renvovex.R
import app.renvovex.core.data.model.TicketBooking
import app.ticket.Ticket
import com.google.android.material.color.MaterialColors
import java.text.NumberFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale

/** Turns the user's bookings into the rows of the ticket list. */
class TicketMapper(@JvmField val resources: Resources) {

    fun map(bookings: List<TicketBooking>): List<Ticket> = bookings.map { booking ->
        val status = booking.latestStatus
        // A null total shows "-" and the secondary text color instead of a price.
        val totalPayment = booking.totalPayment
        // status.invoke() yields the string resource id of the status label.
        Ticket(
            id = booking.id,
            status = status,
            totalPayment = totalPayment,
            title = booking.title,
            subtitle = resources.getString(status.invoke()),
            price = totalPayment?.let { formatPrice(it) } ?: "-",
            priceColor = if (totalPayment != null) primaryColor else secondaryTextColor,
            date = formatDate(booking),
            iconTint = when (status) {
                // OrderSuccess is tested first; the closed statuses take the error color and all
                // others the secondary color.
                TicketBooking.Status.OrderSuccess -> primaryColor
                in closedStatuses -> errorColor
                else -> secondaryTextColor
            },
            imageUrl = booking.imageUrl,
            placeholder = R.drawable.img_article_placeholder,
            // Closed bookings are shown in grayscale.
            soldOut = status in closedStatuses,
        )
    }

    // Rupiah without fraction digits, e.g. "Rp 150.000".
    private fun formatPrice(amount: Int): String {
        val format = NumberFormat.getCurrencyInstance(Locale("in", "ID"))
        format.minimumFractionDigits = 0
        format.maximumFractionDigits = 0
        return format.format(amount)
    }

    // The hiking date of the booking; an incomplete date shows nothing.
    private fun formatDate(booking: TicketBooking): String = runCatching {
        // LocalDate.of throws for an impossible date such as month 0 or day 0, which runCatching
        // turns into the empty string; the style follows the default locale.
        LocalDate.of(booking.year, booking.month, booking.date)
            .format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))
    }.getOrDefault("")

    companion object {
        // Used for both the error tint and the grayscale flag, so the two always agree.
        private val closedStatuses = setOf(
            TicketBooking.Status.OrderFailed,
            TicketBooking.Status.OrderCanceled,
            TicketBooking.Status.OrderExpired,
        )

        // Shared color functions, so equal bookings give equal rows.
        private val primaryColor: (View) -> Any = { view ->
            MaterialColors.getColor(view, com.google.android.material.R.attr.colorPrimary)
        }
        private val secondaryTextColor: (View) -> Any = { view ->
            MaterialColors.getColor(view, android.R.attr.textColorSecondary)
        }
        private val errorColor: (View) -> Any = { view ->
            MaterialColors.getColor(view, com.google.android.material.R.attr.colorError)
        }
    }
}
