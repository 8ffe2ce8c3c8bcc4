/*
 * Handles taps on the location access error screen's buttons. Kind 0 just navigates up. Any other
 * kind opens this app's details page in the system settings and then navigates up.
 */
package app.mapstyle;

import android.view.View;

import app.renvovex.feature.adventurev2.view.LocationAccessErrorFragment;

import scope.ScopeWrapper;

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
                // The app's page in the system settings (the location permission is granted there).
                errorFragment.startActivity(new android.content.Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, android.net.Uri.fromParts("package", errorFragment.requireContext().getPackageName(), null)));
                // Navigating up right after starting settings takes this error screen off the
                // stack, so returning from settings lands on the previous screen.
                ScopeWrapper.navigateUp(errorFragment);
                return;
        }
    }
}
