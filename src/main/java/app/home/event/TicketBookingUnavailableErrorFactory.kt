/*
 * A shared factory giving OnError directions for the ticket-booking-unavailable operation with the
 * custom type; each call builds a new, equal instance.
 */
package app.home.event

import app.renvovex.feature.homev2.errordialog.HomeErrorOperation
import app.renvovex.subfeature.dialog.ErrorDialogV2

object TicketBookingUnavailableErrorFactory : Function0<OnError> {
    override operator fun invoke(): OnError = OnError(
        operation = HomeErrorOperation.TicketBookingUnavailable,
        type = ErrorDialogV2.Type.Custom
    )
}
