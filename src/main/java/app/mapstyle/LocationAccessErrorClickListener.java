package app.mapstyle;

import android.view.View;

import app.renvovex.feature.adventurev2.view.LocationAccessErrorFragment;

import routing.Navigator;
import scope.ScopeWrapper;

/**
 * Kind 0 only navigates up; any other kind opens settings with V() and then navigates up, so both
 * paths leave this screen.
 */
public final class LocationAccessErrorClickListener implements View.OnClickListener {
    public final LocationAccessErrorFragment fragment;
    public final int kind;

    public LocationAccessErrorClickListener(LocationAccessErrorFragment locationAccessErrorFragment, int kind) {
        this.kind = kind;
        this.fragment = locationAccessErrorFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LocationAccessErrorFragment errorFragment = this.fragment;
        switch (this.kind) {
            case 0:
                ScopeWrapper.navigateUp(errorFragment);
                return;
            default:
                Navigator.openSettings(errorFragment.V());
                ScopeWrapper.navigateUp(errorFragment);
                return;
        }
    }
}
