package app.calendar;

import androidx.fragment.app.A_2;

/**
 * Pager adapter that shows one page for each DestinationAction constant.
 */
public final class TabPagerAdapter extends androidx.viewpager2.adapter.f_2 {
    public TabPagerAdapter(A_2 host) {
        super(host);
    }

    @Override
    public final int c() {
        // Adding or removing an enum constant changes the page count.
        return DestinationAction.values().length;
    }
}
