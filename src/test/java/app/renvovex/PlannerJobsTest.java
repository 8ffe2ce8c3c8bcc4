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

    /** Taps the checkable card that shows this text. */
    private void pickCard(int listId, String text) throws Exception {
        View view = HomeContentJobsTest.find(planner.findViewById(listId), text);
        while (!(view instanceof Checkable)) view = (View) view.getParent();
        view.performClick();
        AppStart.idle();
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
