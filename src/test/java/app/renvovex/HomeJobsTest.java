/*
 * Robolectric tests that sign out and then sign in fresh before each test, landing on home. They
 * check the visible tabs, the empty adventures greeting, the plan button, the marketplace list,
 * the empty ticket tab and sign-out from the toolbar menu. Moves to other screens are checked
 * through the activity Robolectric records as started, not by launching it. The static texts
 * helper, which the other home tests also call, collects shown text in depth-first view order.
 */
package app.renvovex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.auth.FirebaseAuth;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import localservices.LocalServices;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** J6 home shell and sign-out, J7 adventures tab, J10 new plan, J11 marketplace, J15 ticket tab: from the start, signed in through the sign-in screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * Set fresh before every test, so no test sees another's home activity.
     */
    private Activity home;

    /**
     * Signing out first makes each test's sign-in start with no current user.
     */
    @Before
    public void openHome() throws Exception {
        FirebaseAuth.getInstance().signOut();
        home = AppStart.next(AccountJobsTest.signIn("g-4", "dewi@example.com"));
    }

    @After
    public void stop() {
        // Stops local services after each test, so the next one opens home from the start again.
        LocalServices.stop();
    }

    @Test
    public void theTabsAreTheOnesTheRealtimeConfigTurnsOn() {
        // Confirms the activity reached after sign-in is home itself.
        assertEquals(AccountJobsTest.HOME, home.getClass().getName());
        Menu tabs = ((BottomNavigationView) home.findViewById(R.id.bottom_nav_view)).getMenu();
        // All four tabs must be visible; a tab hidden by configuration would fail here.
        assertTrue(tabs.findItem(R.id.homepage).isVisible());
        assertTrue(tabs.findItem(R.id.ticket).isVisible());
        assertTrue(tabs.findItem(R.id.story).isVisible());
        assertTrue(tabs.findItem(R.id.marketplace).isVisible());
    }

    @Test
    public void aNewUserIsAskedToPlanAFirstAdventure() {
        TextView empty = home.findViewById(R.id.text_empty);
        // The empty text shows only while the user has no adventure, which is the case for a fresh
        // sign-in.
        assertTrue(empty.isShown());
        // The greeting must contain the expected name string.
        assertTrue(empty.getText().toString().contains("Bima"));
    }

    @Test
    public void planOpensTheAdventurePlanner() throws Exception {
        home.findViewById(R.id.fab).performClick();
        // peek waits without taking the intent; getNextStartedActivity then removes it from the
        // queue.
        AppStart.until(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals("app.renvovex.feature.onboardingv2.OnBoardingActivityV2",
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theMarketplaceListsTheStoreProducts() throws Exception {
        ((BottomNavigationView) home.findViewById(R.id.bottom_nav_view)).setSelectedItemId(R.id.marketplace);
        // Polls for the last product before checking all three, so the list has had time to fill.
        AppStart.until(() -> texts(home.findViewById(R.id.rv_products)).contains("Rain Shell"));
        List<String> shown = texts(home.findViewById(R.id.rv_products));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Dome Tent 2P", "Down Jacket", "Rain Shell")));
        // The empty state is not shown over the list.
        assertFalse(texts(home.getWindow().getDecorView()).contains("Nothing found"));
    }

    @Test
    public void theTicketTabWithNoBookingsGreetsTheUserAndOffersBooking() throws Exception {
        ((BottomNavigationView) home.findViewById(R.id.bottom_nav_view)).setSelectedItemId(R.id.ticket);
        // Checks for null first, since action_book does not exist until the ticket tab's view is
        // built.
        AppStart.until(() -> home.findViewById(R.id.action_book) != null && home.findViewById(R.id.action_book).isShown());
        assertTrue(((TextView) home.findViewById(R.id.text_empty)).getText().toString().contains("Bima"));
        assertTrue(home.findViewById(R.id.action_book).isShown());
    }

    @Test
    public void signingOutFromTheMenuReturnsToTheSignInScreen() throws Exception {
        // The startup action first waits out its half-second ticket-tab highlight.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_sign_out, 0);
        // Polls because sign-out starts the sign-in screen asynchronously.
        AppStart.until(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals("app.renvovex.feature.auth.AuthActivity",
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** The texts shown under a view. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A hidden view adds nothing, and neither do its children, since isShown is false for them
        // too. A null view gives an empty list.
        if (view == null || !view.isShown()) return out;
        // Buttons extend TextView, so their labels are collected as well.
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            // Depth-first: a view's own text comes before its children's, and children are visited
            // in index order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
