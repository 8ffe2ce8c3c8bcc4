package ticket.booking.ui;

import android.content.DialogInterface;

import app.renvovex.feature.ticket.booking.main.MainFragment;
import app.renvovex.feature.ticket.booking.main.MainViewModel;

import app.booking.ui.MainUiState;
import kb.x0_2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Dialog button listener; kind 0 launches PositiveClickJob, any other kind stores the dismissed
 * state.
 */
public final class BookingDialogClickListener implements DialogInterface.OnClickListener {
   public final MainFragment fragment;
   public final int kind;

   public BookingDialogClickListener(MainFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   public void onClick(DialogInterface dialog, int which) {
      MainFragment fragment = this.fragment;
      switch(this.kind) {
      case 0: {
         int defaultValue = MainFragment.DEFAULT_ZERO;
         Intrinsics.checkNotNullParameter(fragment, "this$0");
         // Both branches dismiss the dialog before touching the view model.
         dialog.dismiss();
         MainViewModel viewModel = fragment.getViewModel();
         n6.f_2.w(n9.l_2.o(viewModel), null, 0, new PositiveClickJob(viewModel, null), 3);
         break;
      }
      default: {
         int defaultValue = MainFragment.DEFAULT_ZERO;
         Intrinsics.checkNotNullParameter(fragment, "this$0");
         dialog.dismiss();
         MainViewModel viewModel = fragment.getViewModel();

         // retry the compare-and-set until the dismissed state is stored
         while(true) {
            x0_2 stateFlow = viewModel.mutableState;
            Object current = stateFlow.getValue();
            MainUiState uiState = (MainUiState)current;
            // The reducer runs again on each retry, so it always works on the latest state.
            if(stateFlow.k(current, viewModel.dataSource.reducer.onDialogDismissed(uiState))) {
               break;
            }
         }
      }
      }

   }
}
