/*
 * Handles a button click on a booking dialog. Both kinds dismiss the dialog first. Kind 0 then
 * launches a PositiveClickJob coroutine in the view model's scope. Every other kind stores the
 * dismissed-dialog state in the view model's MutableStateFlow.
 */
package ticket.booking.ui;

import android.content.DialogInterface;

import app.renvovex.feature.ticket.booking.main.MainFragment;
import app.renvovex.feature.ticket.booking.main.MainViewModel;

import app.booking.ui.MainUiState;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.internal.Intrinsics;

public final class BookingDialogClickListener implements DialogInterface.OnClickListener {
   public final MainFragment fragment;
   /**
    * 0 selects the path that launches the job; any other value selects the path that only stores
    * the dismissed state.
    */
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
         dialog.dismiss();
         MainViewModel viewModel = fragment.getViewModel();
         // The job is launched with no extra context and default start, so onClick returns before
         // the job finishes. The job belongs to viewModelScope and is cancelled when that scope is
         // cleared.
         kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PositiveClickJob(viewModel, null));
         break;
      }
      default: {
         int defaultValue = MainFragment.DEFAULT_ZERO;
         Intrinsics.checkNotNullParameter(fragment, "this$0");
         dialog.dismiss();
         MainViewModel viewModel = fragment.getViewModel();

         // retry the compare-and-set until the dismissed state is stored
         while(true) {
            MutableStateFlow stateFlow = viewModel.getMutableState();
            Object current = stateFlow.getValue();
            MainUiState uiState = (MainUiState)current;
            // Each retry re-reads the flow and recomputes dialogDismissed from that value, so a
            // change made between the read and the write is not lost.
            if(stateFlow.compareAndSet(current, viewModel.getDataSource().dialogDismissed(uiState))) {
               break;
            }
         }
      }
      }

   }
}
