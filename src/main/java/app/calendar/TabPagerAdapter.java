/*
 * Supplies ViewPager2 with one fragment per DestinationAction constant, hosted by the given
 * fragment, so the page count and page order follow the enum's constants.
 */
package app.calendar;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.onboarding.ui.DownloadResourceFragment;
import app.onboarding.ui.ReviewFragment;
import app.onboarding.ui.SelectDateFragment;
import app.onboarding.ui.SelectDestinationFragment;
import app.onboarding.ui.SelectRouteFragment;

public final class TabPagerAdapter extends FragmentStateAdapter {
    public TabPagerAdapter(Fragment host) {
        super(host);
    }

    @Override
    public final int getItemCount() {
        // Adding or removing an enum constant changes the page count with no change here.
        return DestinationAction.values().length;
    }

    // The page of a position is the step with that ordinal.
    @Override
    public final Fragment createFragment(int position) {
        // A position outside 0 to count minus 1 throws ArrayIndexOutOfBoundsException.
        switch (DestinationAction.values()[position]) {
            case SelectDestination:
                return new SelectDestinationFragment();
            case SelectDate:
                return new SelectDateFragment();
            case SelectRoute:
                return new SelectRouteFragment();
            case DownloadResource:
                return new DownloadResourceFragment();
            default:
                // Every constant without its own case, new ones included, opens a ReviewFragment.
                return new ReviewFragment();
        }
    }
}
