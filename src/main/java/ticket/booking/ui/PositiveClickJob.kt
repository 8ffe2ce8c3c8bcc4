package ticket.booking.ui

import app.renvovex.feature.ticket.booking.main.MainViewModel
import kotlinx.coroutines.CoroutineScope

/** Sends the booking once its WhatsApp number is confirmed. */
class PositiveClickJob(
    private val viewModel: MainViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.submitBookingCoroutine()
    }
}
