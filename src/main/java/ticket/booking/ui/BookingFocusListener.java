/*
 * Hides the soft keyboard through Keyboard.hideKeyboard each time the watched view gains focus;
 * both kind values run the same code.
 */
package ticket.booking.ui;

import android.view.View;

import app.renvovex.feature.ticket.booking.main.MainFragment;

import kotlin.jvm.internal.Intrinsics;
import util.Keyboard;

public final class BookingFocusListener implements View.OnFocusChangeListener {
   public final MainFragment fragment;
   public final int kind;

   public BookingFocusListener(MainFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   /**
    * A focus loss (hasFocus false) does nothing; only a focus gain hides the keyboard.
    */
   public void onFocusChange(View view, boolean hasFocus) {
      MainFragment fragment = this.fragment;
      switch(this.kind) {
      case 0: {
         int defaultValue = MainFragment.DEFAULT_ZERO;
         Intrinsics.checkNotNullParameter(fragment, "this$0");
         if(hasFocus) {
            Keyboard.hideKeyboard(fragment);
         }
         break;
      }
      default: {
         int defaultValue = MainFragment.DEFAULT_ZERO;
         Intrinsics.checkNotNullParameter(fragment, "this$0");
         if(hasFocus) {
            Keyboard.hideKeyboard(fragment);
         }
      }
      }

   }
}
