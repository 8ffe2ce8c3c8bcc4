/*
 * Back-press handler for the map preview fragment. It first tries to close the map preview; if
 * that throws, it navigates up with the fragment's NavController instead. The callback starts
 * disabled, so it runs only after it is enabled.
 */
package f2;

import app.renvovex.feature.onboardingv2.view.fragment.MapPreviewFragment;
import androidx.navigation.fragment.NavHostFragment;

import androidx.activity.OnBackPressedCallback;

import kotlin.ResultKt;
import kotlin.Unit;

public final class BackPressCallback extends OnBackPressedCallback {
    public final MapPreviewFragment fragment;

    public BackPressCallback(MapPreviewFragment mapPreviewFragment) {
        // false registers the callback as disabled.
        super(false);
        this.fragment = mapPreviewFragment;
    }

    @Override
    public final void handleOnBackPressed() {
        MapPreviewFragment mapPreviewFragment = this.fragment;
        Object result;
        try {
            mapPreviewFragment.closeMapPreview();
            result = Unit.INSTANCE;
        } catch (Throwable e) {
            // Any Throwable from closeMapPreview is caught and wrapped as a Result failure, so it
            // does not escape handleOnBackPressed.
            result = ResultKt.createFailure(e);
        }
        // Falls back to plain navigation when closing the map failed.
        if (result instanceof kotlin.Result.Failure) {
            NavHostFragment.findNavController(mapPreviewFragment).navigateUp();
        }
    }
}
