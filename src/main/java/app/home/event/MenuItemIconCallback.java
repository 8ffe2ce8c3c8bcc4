package app.home.event;

import android.view.MenuItem;

import app.renvovex.feature.homev2.main.MainFragment;

/**
 * Replaces a menu item's icon with an animated drawable once the composition has loaded.
 */
public final class MenuItemIconCallback implements A3.z_2 {
    public final MenuItem menuItem;

    public MenuItemIconCallback(MenuItem menuItem) {
        this.menuItem = menuItem;
    }

    // Uses the loaded animation, looping forever, as the menu item's icon.
    @Override
    public final void a(Object obj) {
        A3.j_2 composition = (A3.j_2) obj;
        int i = MainFragment.defaultValue;
        MenuItem menuItem = this.menuItem;
        L9.b_2.D(menuItem, "$menuItem");
        A3.x_2 drawable = new A3.x_2();
        drawable.b.setRepeatCount(-1);
        drawable.m(composition);
        drawable.j();
        menuItem.setIcon(drawable);
    }
}
