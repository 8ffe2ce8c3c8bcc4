/*
 * Routes clicks from a TicketBookingDialog to one of two actions on that dialog, chosen by the
 * kind fixed at construction.
 */
package home;

import android.view.View;

import app.renvovex.feature.homev2.ticketbookingdialog.TicketBookingDialog;
import app.renvovex.feature.homev2.ticketbookingdialog.TicketBookingViewModel;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.viewmodel.ViewModelScopes;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 0 dismisses the dialog. Any other kind starts TicketBookingLoader on the dialog's view
 * model.
 */
public final class TicketBookingClickListener implements View.OnClickListener {
    public final int kind;
    public final TicketBookingDialog dialog;

    public TicketBookingClickListener(TicketBookingDialog ticketBookingDialog, int kind) {
        this.kind = kind;
        this.dialog = ticketBookingDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                int flags = TicketBookingDialog.defaultFlags;
                // Throws if the listener was built with a null dialog, before dismiss is
                // attempted.
                Intrinsics.checkNotNullParameter(this.dialog, "this$0");
                this.dialog.dismiss();
                break;
            default:
                int defaultFlags = TicketBookingDialog.defaultFlags;
                Intrinsics.checkNotNullParameter(this.dialog, "this$0");
                // Obtains the view model through the dialog's lazy holder, which creates it on
                // first access.
                TicketBookingViewModel viewModel = (TicketBookingViewModel) this.dialog.viewModelLazy.getValue();
                // launch returns at once, using no extra context and the default start. The loader
                // runs in the scope bound to the view model, so onClick does not wait for it, and
                // each click starts a separate load.
                BuildersKt.launch(ViewModelScopes.viewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TicketBookingLoader(viewModel, null));
                break;
        }
    }
}
