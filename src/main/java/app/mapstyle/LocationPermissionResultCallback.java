/*
 * Receives the two activity results of the location-detection screen, with one class serving both.
 * Kind 0 takes the permission request's map from permission name to granted flag. Any other kind
 * takes the outcome of a location settings request. Each path ends in one of three ways: running a
 * LocationSettingsChecker through the screen's view model, showing a typed location error, or
 * navigating to a rationale destination.
 */
package app.mapstyle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.map.checkpoint.LocationSettingsChecker;
import app.renvovex.feature.adventurev2.view.LocationAccessErrorFragment;
import app.renvovex.feature.adventurev2.view.LocationDetectionFragment;
import app.renvovex.feature.adventurev2.viewmodel.LocationDetectionViewModel;

import java.util.Map;

import androidx.navigation.ActionOnlyNavDirections;
import permissions.PermissionUtils;

public final class LocationPermissionResultCallback implements ActivityResultCallback {
    public final LocationDetectionFragment fragment;
    public final int kind;

    public LocationPermissionResultCallback(LocationDetectionFragment locationDetectionFragment, int kind) {
        this.kind = kind;
        this.fragment = locationDetectionFragment;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        LocationDetectionFragment locationDetectionFragment = this.fragment;
        switch (this.kind) {
            case 0: {
                // Result of the location permission request
                Map map = (Map) obj;
                // A missing key counts as not granted, so a map without an entry for a permission
                // behaves as a denial.
                Boolean defaultValue = Boolean.FALSE;
                // Grants are checked from strongest to weakest. Fine location goes on to the
                // settings check. Coarse only shows ApproximateOnly. With neither, the rationale
                // destination is opened if the system says a rationale should be shown; otherwise
                // the PermissionDenied error is shown.
                if ((Boolean) map.getOrDefault("android.permission.ACCESS_FINE_LOCATION", defaultValue)) {
                    LocationDetectionViewModel viewModel = locationDetectionFragment.getViewModel();
                    LocationSettingsChecker checker = new LocationSettingsChecker(viewModel);
                    viewModel.execute(viewModel.uiState, false, checker);
                } else if ((Boolean) map.getOrDefault("android.permission.ACCESS_COARSE_LOCATION", defaultValue)) {
                    locationDetectionFragment.showLocationError(LocationAccessErrorFragment.ErrorType.ApproximateOnly);
                } else if (PermissionUtils.shouldShowRationale(locationDetectionFragment, locationDetectionFragment.requiredPermissions)) {
                    locationDetectionFragment.navigate(new ActionOnlyNavDirections(2131362616));
                } else {
                    locationDetectionFragment.showLocationError(LocationAccessErrorFragment.ErrorType.PermissionDenied);
                }
                return;
            }
            default: {
                // Result of the location settings resolution
                ActivityResult result = (ActivityResult) obj;
                // -1 is Activity.RESULT_OK. Any other code, including a cancel, is treated as a
                // refusal and shows LocationSettingsDenied.
                if (result.getResultCode() == -1) {
                    LocationDetectionViewModel viewModel = locationDetectionFragment.getViewModel();
                    LocationSettingsChecker checker = new LocationSettingsChecker(viewModel);
                    // Re-runs the same settings check used after a fine-location grant, so an
                    // accepted settings change continues down the same path.
                    viewModel.execute(viewModel.uiState, false, checker);
                } else {
                    locationDetectionFragment.showLocationError(LocationAccessErrorFragment.ErrorType.LocationSettingsDenied);
                }
                return;
            }
        }
    }
}
