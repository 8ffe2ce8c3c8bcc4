package app.renvovex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import com.google.firebase.auth.FirebaseAuth;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import localservices.LocalServices;
import localservices.LocalStore;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** J21-J25 plan an adventure: from the start, signed in, home's Plan action opens the planner. */
@RunWith(RobolectricTestRunner.class)
public class PlannerJobsTest {

    private Activity planner;
    private Toolbar toolbar;
    private String uid;

    /**
     * A returning user (one finished adventure): home puts the map token from GET /mbt in place
     * while it checks the offline data of the user's adventures, which the planner's map preview and
     * region download need.
     */
    @Before
    public void openPlanner() throws Exception {
        FirebaseAuth.getInstance().signOut();
        Activity signIn = AccountJobsTest.signIn("g-21", "tari@example.com");
        uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        LocalStore.get().write("User/" + uid + "/Adventure/adv-1",
                AdventureCardJobsTest.adventure("adv-1", "rinjani", LocalDate.now().minusDays(30), "finished"));
        Activity home = AppStart.next(signIn);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        AppStart.idle();
        home.findViewById(R.id.fab).performClick();
        AppStart.idle();
        planner = AppStart.next(home);
        toolbar = planner.findViewById(R.id.onboarding_toolbar);
    }

    @After
    public void stop() {
        LocalServices.stop();
    }

    @Test
    public void theDateStepMarksThePickedDayForThePlan() throws Exception {
        pickDestination("Gunung Merbabu");
        assertEquals("Choose a date", toolbar.getTitle().toString());
        // The destination's notice is listed under the calendar.
        assertTrue(HomeJobsTest.texts(planner.findViewById(R.id.rv_date_info)).contains("Open for hiking."));
        assertFalse(nextShown());

        LocalDate day = LocalDate.now().withDayOfMonth(LocalDate.now().lengthOfMonth());
        pickDay(day);
        assertTrue(nextShown());
        assertEquals(day.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG)),
                ((TextView) planner.findViewById(R.id.text_adventure_date)).getText().toString());
        next();
        assertEquals("Choose a route", toolbar.getTitle().toString());
    }

    @Test
    public void theRouteStepTakesAPeakAndARoute() throws Exception {
        toRouteStep();
        View peak = card(R.id.route_option_a, "Puncak");
        View route = card(R.id.route_option_b, "Selo");
        assertEquals(java.util.Arrays.asList("Selo", "Suwanting", "Unnamed route"),
                HomeJobsTest.texts(planner.findViewById(R.id.route_option_b)).subList(0, 3));
        peak.performClick();
        AppStart.idle();
        assertFalse(nextShown());
        route.performClick();
        AppStart.idle();
        // The lists are drawn again with the picks checked; the plan names the route.
        assertTrue(((Checkable) card(R.id.route_option_a, "Puncak")).isChecked());
        assertTrue(((Checkable) card(R.id.route_option_b, "Selo")).isChecked());
        assertFalse(((Checkable) card(R.id.route_option_b, "Suwanting")).isChecked());
        assertTrue(HomeJobsTest.texts(planner.findViewById(R.id.card_review)).contains("Selo"));
        next();
        assertTrue(planner.findViewById(R.id.button_download).isShown());
    }

    @Test
    public void theDownloadStepStoresTheDestinationsRegionOffline() throws Exception {
        // A device without Merbabu's offline region.
        com.mapbox.common.TileStore.create().removeTileRegion("merbabu");
        toDownloadStep();
        TextView download = planner.findViewById(R.id.button_download);
        assertEquals("Download offline map", download.getText().toString());
        assertFalse(nextShown());
        download.performClick();
        AppStart.until(this::nextShown);
        AppStart.idle();
        assertTrue(nextShown());
        // The download button gives way to the done button.
        assertFalse(download.isShown());
        TextView done = planner.findViewById(R.id.btn_download_complete);
        assertTrue(done.isShown());
        assertEquals("Continue", done.getText().toString());
        java.util.concurrent.CompletableFuture<java.util.List<com.mapbox.common.TileRegion>> regions = new java.util.concurrent.CompletableFuture<>();
        com.mapbox.common.TileStore.create().getAllTileRegions(r -> regions.complete(r.getValue()));
        com.mapbox.common.TileRegion region = null;
        for (com.mapbox.common.TileRegion r : regions.get(5, java.util.concurrent.TimeUnit.SECONDS)) {
            if (r.getId().equals("merbabu")) region = r;
        }
        assertNotNull(region);
        assertTrue(region.getRequiredResourceCount() > 0);
        assertEquals(region.getRequiredResourceCount(), region.getCompletedResourceCount());
        next();
        assertTrue(planner.findViewById(R.id.btn_create_adventure).isShown());
    }

    /** Merbabu, the last day of this month. */
    private void toRouteStep() throws Exception {
        pickDestination("Gunung Merbabu");
        pickDay(LocalDate.now().withDayOfMonth(LocalDate.now().lengthOfMonth()));
        next();
    }

    /** ... then its summit by the Selo route. */
    private void toDownloadStep() throws Exception {
        toRouteStep();
        card(R.id.route_option_a, "Puncak").performClick();
        AppStart.idle();
        card(R.id.route_option_b, "Selo").performClick();
        AppStart.idle();
        next();
    }

    /** Picks the destination card with this name, then goes on to the date step. */
    private void pickDestination(String name) throws Exception {
        ViewGroup list = planner.findViewById(R.id.rv_destination);
        for (int i = 0; i < list.getChildCount(); i++) {
            View card = list.getChildAt(i);
            if (HomeJobsTest.texts(card).contains(name)) card.performClick();
        }
        AppStart.idle();
        next();
    }

    /** Taps the day in the calendar's first (current) month. */
    private void pickDay(LocalDate day) throws Exception {
        ViewGroup calendar = planner.findViewById(R.id.calendar_view);
        View dayView = HomeContentJobsTest.find(calendar.getChildAt(0), String.valueOf(day.getDayOfMonth()));
        assertNotNull(dayView);
        dayView.performClick();
        AppStart.idle();
    }

    /** The checkable card in the list that shows this text. */
    private View card(int listId, String text) {
        View view = HomeContentJobsTest.find(planner.findViewById(listId), text);
        assertNotNull(text, view);
        while (!(view instanceof Checkable)) view = (View) view.getParent();
        return view;
    }

    /** The toolbar's next item, as shown. */
    private boolean nextShown() {
        View item = planner.findViewById(R.id.action_filter);
        return item != null && item.isShown() && toolbar.getMenu().findItem(R.id.action_filter).isVisible();
    }

    private void next() throws Exception {
        assertTrue(nextShown());
        planner.findViewById(R.id.action_filter).performClick();
        AppStart.idle();
    }
}
