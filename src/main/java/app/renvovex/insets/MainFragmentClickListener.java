/*
 * One click listener is shared by several MainFragment views, and kind chooses the action: kind 0
 * fires the dismissEvent of the fragment's MapEventViewModel, and every other kind launches a
 * MainFragmentHandler with code 7 through ScopeWrapper.
 */
package app.renvovex.insets;

import android.view.View;

import app.renvovex.feature.adventure.review.view.MainFragment;
import app.renvovex.subfeature.map.viewmodel.MapEventViewModel;
import app.scope.ScopeWrapper;
import app.shimmer.FlowUtils;

public final class MainFragmentClickListener implements View.OnClickListener {

  public final int kind;
  public final MainFragment fragment;

  public MainFragmentClickListener(MainFragment fragment, int i) {
    this.kind = i;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View it) {
    int kind = this.kind;
    MainFragment mainFragment = this.fragment;
    switch (kind) {
      case 0:
        L9.b_2.D(mainFragment, "this$0");

        int i = MainFragment.DEFAULT_FLAG;
        FlowUtils.trigger(((MapEventViewModel) mainFragment.mapEventViewModel.getValue()).dismissEvent);
        return;
      // Any kind other than 0 ends up here, so a new kind added without its own case also launches
      // the handler.
      default:
        L9.b_2.D(mainFragment, "this$0");

        int i2 = MainFragment.DEFAULT_FLAG;
        ScopeWrapper.launch(mainFragment, 0, new Ua.l_2[0], new MainFragmentHandler(mainFragment, 7));
        return;
    }
  }
}
