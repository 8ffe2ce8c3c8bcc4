package app.renvovex.insets;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBinding;

import databinding.ShimmerBinding;
import app.renvovex.feature.adventure.review.view.MainFragment;
import scope.ScopeWrapper;
import app.ui2.BaseFragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class MainFragmentSheetCallback extends BottomSheetBehavior.BottomSheetCallback {

  public final int kind;
  public final Object target;

  /**
   * target must match kind: 0 a MainFragment, 1 a G6.g_2, otherwise a G6.h_2, or the cast fails on
   * the first state change.
   */
  public MainFragmentSheetCallback(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onSlide(View view, float slideOffset) {}

  @Override
  public final void onStateChanged(View view, int i) {
    int kind = this.kind;
    Object target = this.target;
    switch (kind) {
      case 0:
        BaseFragment baseFragment = (MainFragment) target;

        int defaultFlag = MainFragment.DEFAULT_FLAG;
        ViewBinding binding = baseFragment.getBinding();
        kotlin.jvm.internal.Intrinsics.checkNotNull(binding);
        FloatingActionButton fab = ((ShimmerBinding) binding).fab;

        // Every state change sets both the FAB and the button, so neither keeps a visibility from
        // an earlier state.
        if (i == 4) {
          fab.show();
        } else {
          fab.hide();
        }

        ViewBinding currentBinding = baseFragment.getBinding();
        kotlin.jvm.internal.Intrinsics.checkNotNull(currentBinding);
        MaterialButton button = ((ShimmerBinding) currentBinding).button;

        if (i == 3) {
          kotlin.jvm.internal.Intrinsics.checkNotNull(button);
          ScopeWrapper.show(button);
        } else {
          kotlin.jvm.internal.Intrinsics.checkNotNull(button);
          ScopeWrapper.hide(button);
        }

        return;
      case 1:
        // Cases 1 and default act only on state 5; other states leave the target alone.
        if (i == 5) ((BottomSheetDialog) target).cancel();
        return;
      default:
        if (i == 5) {
          DialogFragment dialogFragment = (BottomSheetDialogFragment) target;
          dialogFragment.dismiss();
        }
        return;
    }
  }
}
