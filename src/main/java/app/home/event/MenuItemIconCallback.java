/*
 * A Lottie listener that builds a LottieDrawable from the loaded composition once loading
 * finishes, starts its playback and installs it as the icon of the MenuItem passed at
 * construction.
 */
package app.home.event;

import android.view.MenuItem;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieListener;

import app.renvovex.feature.homev2.main.MainFragment;

public final class MenuItemIconCallback implements LottieListener<LottieComposition> {
    public final MenuItem menuItem;

    public MenuItemIconCallback(MenuItem menuItem) {
        this.menuItem = menuItem;
    }

    // Uses the loaded animation, looping forever, as the menu item's icon.
    @Override
    public final void onResult(LottieComposition obj) {
        LottieComposition composition = obj;
        int i = MainFragment.defaultValue;
        MenuItem menuItem = this.menuItem;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(menuItem, "$menuItem");
        LottieDrawable drawable = new LottieDrawable();
        // -1 is the LottieDrawable value for infinite repeats, so playback restarts without end.
        drawable.setRepeatCount(-1);
        drawable.setComposition(composition);
        drawable.playAnimation();
        // The drawable is already playing when it is set, so the icon appears animated at once.
        menuItem.setIcon(drawable);
    }
}
