package home;

import android.view.View;

import app.renvovex.feature.homev2.ticketbookingdialog.TicketBookingDialog;
import app.renvovex.feature.homev2.ticketbookingdialog.TicketBookingViewModel;

import kotlin.ResultKt;

import app.viewmodel.ViewModelScopes;

import L9.CommonUtils;

/**
 * Kind 0 calls c0 on the dialog. Any other kind starts TicketBookingLoader on the dialog's view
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
                CommonUtils.checkParameterNotNull(this.dialog, "this$0");
                this.dialog.c0();
                break;
            default:
                int defaultFlags = TicketBookingDialog.defaultFlags;
                CommonUtils.checkParameterNotNull(this.dialog, "this$0");
                // The first click resolves the lazy view model.
                TicketBookingViewModel viewModel = (TicketBookingViewModel) this.dialog.viewModelLazy.getValue();
                // The job runs in the view model's scope, so it ends when the view model is
                // cleared, not when the dialog view is destroyed.
                ResultKt.launch(ViewModelScopes.viewModelScope(viewModel), null, 0, new TicketBookingLoader(viewModel, null), 3);
                break;
        }
    }
}
