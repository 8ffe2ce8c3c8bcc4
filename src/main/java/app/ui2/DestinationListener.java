/*
 * Navigation listener that runs a fragment's pending action once the controller reaches that
 * fragment's own destination, then resets the action to a no-op so it runs a single time. mode
 * decides how owner is read: 0 treats it as a NavigationFragment with pendingNavigationAction, and
 * any other value as a BaseFragment with pendingAction. A change to any other destination leaves
 * the pending action in place.
 */
package app.ui2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

public final class DestinationListener implements NavController.OnDestinationChangedListener {

    /**
     * Must match owner's type. Mode 0 with a BaseFragment, or another mode with a
     * NavigationFragment, throws ClassCastException on the first destination change.
     */
    public final int mode;

    public final Fragment owner;

    public DestinationListener(int mode, Fragment owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        switch (mode) {
            case 0:
                NavigationFragment navigationFragment = (NavigationFragment) owner;
                int defaultStartId = NavigationFragment.DEFAULT_START_DESTINATION_ID;

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(navigationFragment, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(
                        controller,
                        "<anonymous parameter 0>");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(destination, "destination");
                if (destination.getId() == navigationFragment.getNavigationDestinationId()) {
                    // The action runs before the reset, so if the action sets a new pending
                    // action, the no-op below overwrites it.
                    navigationFragment.pendingNavigationAction.invoke();
                    navigationFragment.pendingNavigationAction = DefaultLambdas.noOpNavigationAction;
                }
                break;
            default:
                BaseFragment baseFragment = (BaseFragment) owner;
                int defaultId = BaseFragment.DEFAULT_DESTINATION_ID;

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(baseFragment, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(
                        controller,
                        "<anonymous parameter 0>");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(destination, "destination");
                if (destination.getId() == baseFragment.getDestinationId()) {
                    // Same run-then-reset order as mode 0, using the BaseFragment's own
                    // destination id and pendingAction.
                    baseFragment.pendingAction.invoke();
                    baseFragment.pendingAction = DefaultLambdas.noOpPendingAction;
                }
                break;
        }
    }
}
