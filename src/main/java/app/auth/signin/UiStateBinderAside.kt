// First-commit members of UiStateBinder.kt that can't compile, left out of the build
// (excluded-sources.local, README); nothing in the build calls either of them:
// - SignInViewModel.onError builds SignInErrorDialogAction and calls toDialogType and sendEvent
//   extensions (app.renvovex.subfeature.dialog, common), none of which exists in the tree; the
//   sign-in screen reports failures through its own event handler;
// - TicketBookingListFragment.onFabClicked consumes an app.renvovex.base.event.ConsumableEvent, a
//   class that exists nowhere in the tree; the list's FAB opens the booking dialog itself.
package app.auth.signin

import app.renvovex.base.event.ConsumableEvent
import app.renvovex.feature.auth.errordialog.AuthErrorOperation
import app.renvovex.feature.auth.signin.SignInViewModel
import app.renvovex.feature.homev2.main.ticket.TicketBookingListFragment
import app.renvovex.subfeature.dialog.ErrorDialogV2
import app.renvovex.subfeature.dialog.toDialogType
import common.sendEvent
import exception.AppException

fun SignInViewModel.onError(throwable: Throwable) {
    // Anything that is not an AppException is shown with the Unknown dialog type.
    val action = SignInErrorDialogAction(
        AuthErrorOperation.SignIn,
        if (throwable is AppException) throwable.toDialogType() else ErrorDialogV2.Type.Unknown,
    )
    navigationEvent.sendEvent(action)
}

fun TicketBookingListFragment.onFabClicked(event: ConsumableEvent) {
    // Only handled while no one has consumed the event yet
    if (event.consumers.isEmpty()) {
        event.consume(this) { showTicketBookingDialog() }
    }
}
