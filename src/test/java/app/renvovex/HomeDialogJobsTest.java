/*
 * Robolectric tests that go from the sign-in screen to home and check the dialogs home shows. The
 * dialogs covered are the booking status dialog that cancels a received booking, the forced-update
 * dialog raised by Remote Config defaults, the review request after a recently finished adventure,
 * the error dialog whose OK reloads adventures, and the refusal of a second booking. Each test
 * signs in (which sets uid) and seeds LocalStore documents under that user's path. It then moves
 * on with AppStart.next and polls with AppStart.until until the expected dialog or stored value
 * appears. The static dialog helper finds whichever dialog fragment is showing, searching child
 * fragment managers too.
 */
package app.renvovex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseAuth;
import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.Map;
import localservices.LocalServices;
import localservices.LocalStore;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J16 booking status dialog, J19 other home dialogs: from the start, signed in through the sign-in screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeDialogJobsTest {

    /**
     * The home activity each test reaches after sign-in; helpers such as startupDialog read it, so
     * a test must set it before calling them.
     */
    private Activity home;
    /**
     * The signed-in user's id, set by signIn; every store path written here is built from it, so
     * signIn must run before receivedBooking or any adventure write.
     */
    private String uid;

    /**
     * Passing an empty map also resets configSet to false, because remoteConfig derives the flag
     * from whether the map is empty.
     */
    @After
    public void stop() throws Exception {
        // Remote Config is one instance for the whole run: its values go back to none.
        if (configSet) remoteConfig(new LinkedHashMap<>());
        // Local services stop after every test, whether or not Remote Config was changed.
        LocalServices.stop();
    }

    /**
     * Static because the Remote Config instance outlives each test object; true while the defaults
     * last set were non-empty, which tells stop whether a reset is needed.
     */
    private static boolean configSet;

    private Activity signIn() throws Exception {
        // Signing out first keeps a user left over from an earlier test from carrying into this
        // one.
        FirebaseAuth.getInstance().signOut();
        Activity signIn = AccountJobsTest.signIn("g-16", "intan@example.com");
        // Read straight after sign-in returns; if no user were signed in, getCurrentUser would
        // give null and this line would throw.
        uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        return signIn;
    }

    /** The dialog fragment showing now, anywhere under the activity. */
    static DialogFragment dialog(FragmentManager fm) {
        // The search is depth-first: a fragment is checked, then its children, before its next
        // sibling. If two dialogs are showing, the one met first in this order is returned.
        for (Fragment f : fm.getFragments()) {
            // A dialog fragment whose dialog is null or not showing is skipped, but its child
            // fragments are still searched.
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
                    && ((DialogFragment) f).getDialog().isShowing()) return (DialogFragment) f;
            DialogFragment found = dialog(f.getChildFragmentManager());
            if (found != null) return found;
        }
        // null means no dialog is showing anywhere; tests poll on this to wait for a dialog to
        // open or to close.
        return null;
    }

    /** A booking as POST /ticket-booking stores it: received, for a day ten days ahead. */
    private String receivedBooking() {
        // Ten days ahead keeps the booking in the future on any run date. For example, run on the
        // 25th of a 30-day month, day becomes the 5th of the next month, which is why month, date
        // and year all come from day rather than from today.
        LocalDate day = LocalDate.now().plusDays(10);
        Map<String, Object> booking = new LinkedHashMap<>();
        booking.put("ticketDestinationId", "semeru");
        booking.put("title", "Gunung Semeru");
        booking.put("latestStatus", "OrderReceived");
        // Month, day and year are stored as separate long fields; the casts widen LocalDate's int
        // values.
        booking.put("month", (long) day.getMonthValue());
        booking.put("date", (long) day.getDayOfMonth());
        booking.put("year", (long) day.getYear());
        booking.put("bookingTimestamp", Timestamp.now());
        booking.put("totalTicket", 2L);
        booking.put("whatsApp", "+6281234567");
        // The document id is fixed, so a second call in the same test overwrites the same booking
        // rather than adding one.
        String path = "User/" + uid + "/TicketBooking/booking-1";
        LocalStore.get().write(path, booking);
        return path;
    }

    @Test
    public void aReceivedBookingIsCancelledFromItsStatusDialog() throws Exception {
        Activity signIn = signIn();
        String path = receivedBooking();
        home = AppStart.next(signIn);
        ((BottomNavigationView) home.findViewById(R.id.bottom_nav_view)).setSelectedItemId(R.id.ticket);
        // Lets the tab switch settle before the booking list is looked up.
        AppStart.idle();
        RecyclerView list = home.findViewById(R.id.rv_ticket_booking);
        // Polls until the list shows the seeded booking's title.
        AppStart.until(() -> HomeContentJobsTest.find(list, "Gunung Semeru") != null);
        View row = HomeContentJobsTest.find(list, "Gunung Semeru");
        // On failure the message lists every text the list shows.
        assertNotNull(HomeJobsTest.texts(list).toString(), row);
        while (row.getParent() != list) row = (View) row.getParent();
        // The click goes to the list's direct child, the whole row, which is reached by climbing
        // the parents from the matched text view.
        row.performClick();
        FragmentManager fm = ((FragmentActivity) home).getSupportFragmentManager();
        AppStart.until(() -> dialog(fm) != null);
        DialogFragment status = dialog(fm);
        assertNotNull(status);
        // The full class name is compared, so any other dialog showing first fails the test.
        assertEquals("app.renvovex.feature.homev2.ticketbookingdialog.TicketBookingDialog", status.getClass().getName());
        View root = HomeContentJobsTest.shown(status.getDialog());
        assertTrue(HomeJobsTest.texts(root).toString(), HomeJobsTest.texts(root).contains("We received your order."));
        // The one action cancels the booking, and says so while it works.
        android.widget.TextView action = root.findViewById(R.id.button_close);
        // The button with id button_close carries the cancel action here, so its label is checked
        // before tapping it.
        assertEquals("Cancel booking", action.getText().toString());
        action.performClick();
        // The wait is on the stored document, not the UI: cancellation counts as done once
        // latestStatus in the store changes.
        AppStart.until(() -> "OrderCanceled".equals(LocalStore.get().read(path).get("latestStatus")));
        assertEquals("OrderCanceled", LocalStore.get().read(path).get("latestStatus"));
        AppStart.until(() -> dialog(fm) == null);
        assertNull(dialog(fm));
        // Checked after the dialog has closed: the button still holds its in-progress label, the
        // last text it showed.
        assertEquals("Cancelling…", action.getText().toString());
    }

    /** Remote Config answers these values (the app's fetch can't reach the server here, so it reads them). */
    private static void remoteConfig(Map<String, Object> values) throws Exception {
        // Makes sure the application exists before the Remote Config instance is requested.
        AppStart.application();
        // The flag follows the map; the empty map that stop passes marks that nothing is left to
        // reset.
        configSet = !values.isEmpty();
        // Defaults are set instead of fetched values, because a read falls back to defaults when
        // the fetch fails.
        com.google.android.gms.tasks.Task<Void> set = FirebaseRemoteConfig.getInstance().setDefaultsAsync(values);
        // Waits for the asynchronous set to complete, then fails the test if it did not succeed,
        // so no later step runs on stale defaults.
        AppStart.until(set::isComplete);
        assertTrue(set.isSuccessful());
    }

    @Test
    public void aNewerVersionInRemoteConfigForcesTheUpdateAndOffersTheStore() throws Exception {
        Map<String, Object> config = new LinkedHashMap<>();
        // The test expects this version to be newer than the installed app. With release time and
        // grace period both zero, it expects the update to be required at once.
        config.put("latest_version", 100000L);
        config.put("latest_release", 0L);
        config.put("update_grace_period", 0L);
        // Set before sign-in, so the values are in place when home starts.
        remoteConfig(config);
        home = AppStart.next(signIn());
        FragmentManager fm = ((FragmentActivity) home).getSupportFragmentManager();
        AppStart.until(() -> dialog(fm) != null);
        DialogFragment update = dialog(fm);
        assertNotNull(update);
        assertEquals("ForceUpdateDialog", update.getClass().getSimpleName());
        View root = HomeContentJobsTest.shown(update.getDialog());
        assertTrue(HomeJobsTest.texts(root).toString(), HomeJobsTest.texts(root).contains("Update required"));
        // Drawn wide enough to read and tap: the title and the store button take most of the screen's width.
        int half = root.getResources().getDisplayMetrics().widthPixels / 2;
        // half is in pixels: on a 480-pixel-wide screen, both the title and the button must be
        // wider than 240.
        assertTrue(root.findViewById(R.id.text_title).getWidth() > half);
        assertTrue(root.findViewById(R.id.button_update_market).getWidth() > half);
        root.findViewById(R.id.button_update_market).performClick();
        // Robolectric records started activities instead of launching them, so the store intent is
        // taken from the application's queue.
        android.content.Intent store = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(store);
        // The intent's data must equal the app's own store URL resource.
        assertEquals(home.getString(R.string.play_store_url), store.getDataString());
    }

    /** Signs in with an adventure that ended two days ago in the store, opens home and waits for its startup dialog. */
    private DialogFragment homeAfterARecentAdventure() throws Exception {
        Activity signIn = signIn();
        // The dates run from three days ago to two days ago, so the adventure ended within the
        // past week.
        Map<String, Object> done = AdventureCardJobsTest.adventure("adv-done", "rinjani", LocalDate.now().minusDays(3), "finished");
        done.put("timestampStart", new Timestamp(java.time.Instant.now().minus(java.time.Duration.ofDays(3))));
        done.put("timestampEnd", new Timestamp(java.time.Instant.now().minus(java.time.Duration.ofDays(2))));
        // Written before home opens, so home's first load sees the finished adventure.
        LocalStore.get().write("User/" + uid + "/Adventure/adv-done", done);
        home = AppStart.next(signIn);
        return startupDialog();
    }

    /** The dialog home opens at its start, if any, after the start's delays (the Play review request answers late). */
    private DialogFragment startupDialog() throws Exception {
        FragmentManager fm = ((FragmentActivity) home).getSupportFragmentManager();
        // Up to three one-second clock advances, stopping early once a dialog shows; without them,
        // startup work posted with a delay would never run.
        for (int i = 0; i < 3 && dialog(fm) == null; i++) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            AppStart.idle();
        }
        // Covers any dialog that still appears after the clock advances.
        AppStart.until(() -> dialog(fm) != null);
        return dialog(fm);
    }

    @Test
    public void anAdventureFinishedThisWeekAsksForAReview() throws Exception {
        DialogFragment review = homeAfterARecentAdventure();
        assertNotNull(review);
        View root = HomeContentJobsTest.shown(review.getDialog());
        assertEquals("AppReviewDialog", review.getClass().getSimpleName());
        // button_cta is expected to open the store, checked the same way as the update dialog's
        // button.
        root.findViewById(R.id.button_cta).performClick();
        android.content.Intent store = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(store);
        assertEquals(home.getString(R.string.play_store_url), store.getDataString());
    }

    @Test
    public void aFailedAdventureLoadIsRetriedFromTheHomeErrorDialog() throws Exception {
        Activity signIn = signIn();
        // A stored adventure the app can't read: its elevation is not a number.
        Map<String, Object> broken = AdventureCardJobsTest.adventure("adv-1", "rinjani", LocalDate.now().plusDays(5), "planned");
        broken.put("destinationElevation", "high");
        // The path is kept so the same document can be rewritten later in a readable form.
        String path = "User/" + uid + "/Adventure/adv-1";
        LocalStore.get().write(path, broken);
        home = AppStart.next(signIn);
        FragmentManager fm = ((FragmentActivity) home).getSupportFragmentManager();
        AppStart.until(() -> dialog(fm) != null);
        DialogFragment error = dialog(fm);
        assertNotNull(error);
        View root = HomeContentJobsTest.shown(error.getDialog());
        // A simple-name check, since the same HomeErrorDialog class is shown for other errors too.
        assertEquals("HomeErrorDialog", error.getClass().getSimpleName());
        // Its one button, OK: no Retry or second OK beside it.
        assertEquals(java.util.Arrays.asList("Something went wrong", "Please try again.", "OK"), HomeJobsTest.texts(root));
        // The adventures tab has given up too: it shows its own error state.
        RecyclerView list = home.findViewById(R.id.rv_adventures);
        // view_state holds the adventures tab's own error text; polling lets the tab finish
        // failing.
        AppStart.until(() -> HomeContentJobsTest.find(home.findViewById(R.id.view_state), "We could not load your data.") != null);
        // While the error state shows, the list holds no adventure card.
        assertNull(list.findViewById(R.id.card_view));
        // The stored adventure is put right; OK loads the adventures again.
        LocalStore.get().write(path, AdventureCardJobsTest.adventure("adv-1", "rinjani", LocalDate.now().plusDays(5), "planned"));
        // btn_primary_negative is the OK button. The store was repaired just before, so the reload
        // it starts reads a valid adventure.
        root.findViewById(R.id.btn_primary_negative).performClick();
        AppStart.until(() -> dialog(fm) == null);
        assertNull(dialog(fm));
        // The list shows its loading shimmer for a moment before the cards.
        AppStart.until(() -> {
            // Each poll advances the clock one second so the shimmer's delay can elapse; waiting
            // without advancing time would never show the cards.
            org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            return list.findViewById(R.id.card_view) != null;
        });
        assertNotNull(HomeJobsTest.texts(home.getWindow().getDecorView()).toString(), list.findViewById(R.id.card_view));
        // Once cards show, the empty-state text must be hidden.
        assertFalse(home.findViewById(R.id.text_empty).isShown());
    }

    @Test
    public void aSecondBookingIsRefusedWhileOneIsActive() throws Exception {
        Activity signIn = signIn();
        // This received booking is the active one that blocks a second booking.
        receivedBooking();
        home = AppStart.next(signIn);
        ((BottomNavigationView) home.findViewById(R.id.bottom_nav_view)).setSelectedItemId(R.id.ticket);
        AppStart.idle();
        RecyclerView bookings = home.findViewById(R.id.rv_ticket_booking);
        AppStart.until(() -> HomeContentJobsTest.find(bookings, "Gunung Semeru") != null);
        // The floating action button is tapped while that booking is active.
        home.findViewById(R.id.fab).performClick();
        FragmentManager fm = ((FragmentActivity) home).getSupportFragmentManager();
        AppStart.until(() -> dialog(fm) != null);
        DialogFragment refused = dialog(fm);
        assertNotNull(refused);
        assertEquals("HomeErrorDialog", refused.getClass().getSimpleName());
        View root = HomeContentJobsTest.shown(refused.getDialog());
        assertTrue(HomeJobsTest.texts(root).toString(), HomeJobsTest.texts(root).containsAll(java.util.Arrays.asList(
                "Booking unavailable", "Ticket booking is not available right now.")));
        // OK closes the refusal dialog.
        root.findViewById(R.id.btn_primary_negative).performClick();
        AppStart.until(() -> dialog(fm) == null);
        // Afterwards the check continues on the home view to confirm nothing else opened.
        assertNull(dialog(fm));
        // The booking onboarding did not open.
        assertNull(home.findViewById(R.id.text_benefit_title));
    }
}
