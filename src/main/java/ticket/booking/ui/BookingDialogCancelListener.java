/*
 * Handles a dialog cancel in one of two ways, chosen by kind. Kind 0 treats the stored object as a
 * MainFragment and stores the view model's dismissed-dialog state in its MutableStateFlow. Any
 * other kind treats the object as a Function1 and invokes it with the dialog. The constructor's
 * object and kind must therefore match.
 */
package ticket.booking.ui;

import android.content.DialogInterface;

import app.renvovex.feature.ticket.booking.main.MainFragment;
import app.renvovex.feature.ticket.booking.main.MainViewModel;

import app.booking.ui.MainUiState;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class BookingDialogCancelListener implements DialogInterface.OnCancelListener {
   /**
    * Holds a MainFragment when kind is 0 and a Function1 taking the dialog otherwise; a mismatched
    * pair fails with ClassCastException in onCancel.
    */
   public final Object fragment;
   public final int kind;

   public BookingDialogCancelListener(Object fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   public void onCancel(DialogInterface dialog) {
      switch(this.kind) {
      case 0: {
         MainFragment mainFragment = (MainFragment)this.fragment;
         int defaultValue = MainFragment.DEFAULT_ZERO;
         // Throws before the view model is touched if the fragment reference is null.
         Intrinsics.checkNotNullParameter(mainFragment, "this$0");
         MainViewModel viewModel = mainFragment.getViewModel();

         // retry the compare-and-set until the dismissed state is stored
         while(true) {
            MutableStateFlow stateFlow = viewModel.getMutableState();
            Object current = stateFlow.getValue();
            MainUiState uiState = (MainUiState)current;
            // dialogDismissed is recomputed from the value just read on each pass, so an update by
            // another writer is built into the stored state rather than overwritten.
            if(stateFlow.compareAndSet(current, viewModel.getDataSource().dialogDismissed(uiState))) {
               break;
            }
         }
         break;
      }
      default:
         ((Function1)this.fragment).invoke(dialog);
      }

   }
}
