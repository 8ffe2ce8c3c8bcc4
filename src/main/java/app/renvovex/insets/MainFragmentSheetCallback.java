/*
 * Reacts to the int state passed to c, with kind choosing both how target is cast and what
 * happens. Kind 0 updates MainFragment's fab and button from the state. Kind 1 cancels a G6.g_2,
 * and any other kind calls d0(false, false) on a G6.h_2, both only for state 5; b does nothing.
 */
package app.renvovex.insets;

import android.view.View;

import androidx.fragment.app.q_2;

import app.binding.MainBinding;
import app.renvovex.feature.adventure.review.view.MainFragment;
import app.scope.ScopeWrapper;
import app.ui2.BaseFragment;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class MainFragmentSheetCallback extends G6.c_2 {

  public final int kind;
  public final Object target;

  /**
   * target must match kind, or the cast in c throws ClassCastException.
   */
  public MainFragmentSheetCallback(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void b(View view) {}

  @Override
  public final void c(View view, int i) {
    int kind = this.kind;
    Object target = this.target;
    switch (kind) {
      case 0:
        BaseFragment baseFragment = (MainFragment) target;

        int defaultFlag = MainFragment.DEFAULT_FLAG;
        L0.a_2 binding = baseFragment.binding;
        L9.b_2.y(binding);
        FloatingActionButton fab = ((MainBinding) binding).fab;

        // Exactly one of h or e runs on each call: state 4 takes h, and every other state takes e.
        if (i == 4) {
          fab.h(true);
        } else {
          fab.e(true);
        }

        L0.a_2 currentBinding = baseFragment.binding;
        L9.b_2.y(currentBinding);
        MaterialButton button = ((MainBinding) currentBinding).button;

        // The button is shown only in state 3 and hidden in every other state, including 4.
        if (i == 3) {
          L9.b_2.y(button);
          ScopeWrapper.show(button);
        } else {
          L9.b_2.y(button);
          ScopeWrapper.hide(button);
        }

        return;
      case 1:
        if (i == 5) ((G6.g_2) target).cancel();
        return;
      default:
        if (i == 5) {
          q_2 dialogFragment = (G6.h_2) target;
          int dialogFlag = G6.h_2.C0;
          dialogFragment.d0(false, false);
        }
        return;
    }
  }
}
