package ticketform

import android.content.res.Resources
import app.ticket.ResourceProvider
import java.util.Locale

/**
 * What the booking status dialog is built from: the resources and the locale amounts are
 * formatted in ([resourceProvider]), with the formatter and helpers the view-model factory hands
 * along.
 */
class TicketFactory(
    @JvmField val resourceProvider: ResourceProvider,
    @JvmField val textFormatter: Any,
    @JvmField val helpers: Any,
) {
    val resources: Resources get() = resourceProvider.resources

    val locale: Locale get() = resourceProvider.locale
}
