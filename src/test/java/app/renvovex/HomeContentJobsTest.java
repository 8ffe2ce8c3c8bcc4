/*
 * Checks home-screen content against the sample data served by the local backend. Each test signs
 * out, signs in through the sign-in screen and starts the home activity, then switches
 * bottom-navigation tabs and works the lists, dialogs and toolbar menu. The static helpers are
 * shared with other tests: shown makes a dialog's window visible so its animations run, allTexts
 * scrolls a RecyclerView item by item, and click and find locate a visible TextView by its exact
 * text. Looper time is moved forward where an animation or a backend change has to play out.
 */
package app.renvovex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseAuth;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import localservices.LocalServices;
import localservices.LocalStore;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** J13 stories, J12 product filter, J15 book button, J17 booking benefits, J14 share my story, J18 premium status: from the start, signed in through the sign-in screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeContentJobsTest {

    /**
     * Set again by openHome before every test; tab and each test read it.
     */
    private Activity home;

    @Before
    public void openHome() throws Exception {
        // Clears any Firebase session left from an earlier test so that signIn starts from the
        // sign-in screen.
        FirebaseAuth.getInstance().signOut();
        // AppStart.next starts, as Android would, the activity the sign-in screen asked for last.
        home = AppStart.next(AccountJobsTest.signIn("g-5", "sekar@example.com"));
    }

    @After
    public void stop() {
        // Runs even after a failed assertion, so the local backend never outlives its test.
        LocalServices.stop();
    }

    /**
     * Setting the selected item goes through the same listener as a user's tap; idling afterwards
     * lets the tab load its content.
     */
    private void tab(int id) throws Exception {
        ((BottomNavigationView) home.findViewById(R.id.bottom_nav_view)).setSelectedItemId(id);
        AppStart.idle();
    }

    @Test
    public void theStoriesTabListsTheSampleStoriesAndOpensTheOriginalLink() throws Exception {
        tab(R.id.story);
        RecyclerView list = home.findViewById(R.id.rv_story_list);
        // allTexts is used instead of texts because the recycler binds only the rows near the
        // screen.
        List<String> shown = allTexts(list);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList(
                "Sari", "Sunrise at Kenteng Songo.", "Budi", "Segara Anak from the crater rim.")));
        assertFalse(HomeJobsTest.texts(home.getWindow().getDecorView()).contains("No stories yet."));
        // The newest story (Budi's) comes first; its source label opens the original post.
        list.scrollToPosition(0);
        AppStart.idle();
        // find searches depth-first and returns the first visible match, which after scrolling to
        // 0 is the top story's label.
        click(list, "Web");
        AppStart.idle();
        // Robolectric records the ACTION_VIEW intent on the application's shadow, so nothing is
        // actually opened.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://stories.invalid/2", opened.getDataString());
    }

    @Test
    public void theProductFilterKeepsOnlyTheChosenCategory() throws Exception {
        tab(R.id.marketplace);
        // On the marketplace tab the fab opens the filter dialog.
        home.findViewById(R.id.fab).performClick();
        AppStart.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        View root = dialog.getWindow().getDecorView();
        // Selects the category by its visible text; the filter takes effect only when apply is
        // clicked.
        click(root, "Jackets");
        AppStart.idle();
        root.findViewById(R.id.apply).performClick();
        AppStart.idle();
        List<String> shown = HomeJobsTest.texts(home.findViewById(R.id.rv_products));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Down Jacket", "Rain Shell")));
        assertFalse(shown.toString(), shown.contains("Dome Tent 2P"));
        assertFalse(HomeJobsTest.texts(home.getWindow().getDecorView()).contains("Nothing found"));
        // Adding Man and Tents leaves nothing: the empty state shows instead of the list.
        home.findViewById(R.id.fab).performClick();
        AppStart.idle();
        // The fab opens the dialog again, so the root is looked up anew from the latest dialog.
        root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(root, "Man");
        click(root, "Tents");
        AppStart.idle();
        root.findViewById(R.id.apply).performClick();
        AppStart.idle();
        assertTrue(HomeJobsTest.texts(home.getWindow().getDecorView()).containsAll(Arrays.asList("Nothing found", "No products match your filter.")));
        // isShown is false if the list or any ancestor is hidden, so this checks that the empty
        // state took the list's place.
        assertFalse(home.findViewById(R.id.rv_products).isShown());
    }

    @Test
    public void bookATicketOpensTheBookingOnboarding() throws Exception {
        tab(R.id.ticket);
        home.findViewById(R.id.action_book).performClick();
        AppStart.idle();
        TextView title = home.findViewById(R.id.text_benefit_title);
        // If the onboarding never opened, the view is missing and the message names the failed
        // step.
        assertNotNull("the ticket booking onboarding did not open", title);
        assertTrue(title.isShown());
        assertEquals("Why book with us", title.getText().toString());
    }

    @Test
    public void theBookingOnboardingListsTheBenefitsAndGettingStartedOpensTheForm() throws Exception {
        tab(R.id.ticket);
        home.findViewById(R.id.action_book).performClick();
        AppStart.idle();
        List<String> shown = allTexts(home.findViewById(R.id.rv_benefits));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList(
                "Why book here?", "Your entry ticket is arranged before you arrive.",
                "How do I pay?", "We contact you on WhatsApp.")));
        // The search is scoped to view_state so that the action button inside that view is the one
        // clicked.
        home.findViewById(R.id.view_state).findViewById(R.id.action_button).performClick();
        AppStart.idle();
        // The form is a new activity, so only the recorded intent's class name is checked.
        Intent form = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(form);
        assertEquals("app.renvovex.feature.ticket.booking.TicketBookingActivity", form.getComponent().getClassName());
    }

    @Test
    public void shareMyStoryShowsTheTextsOfTheStringResource() throws Exception {
        tab(R.id.story);
        home.findViewById(R.id.fab).performClick();
        AppStart.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // Without this the window stays hidden and the typing animation never starts.
        View root = shown(dialog);
        // The texts show once the typing animation has played: time passes.
        for (int i = 0; i < 10; i++) {
            // Each round moves the main-looper clock on by one second and then idles; ten rounds
            // give ten seconds of animation.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            AppStart.idle();
        }
        List<String> shown = HomeJobsTest.texts(root);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList(
                "Tell us about Bima", "Share your hike with us.", "Send your photos and story to our account.")));
    }

    @Test
    public void thePremiumStatusIsOfferedToAPremiumUserOnly() throws Exception {
        Menu menu = ((Toolbar) home.findViewById(R.id.toolbar)).getMenu();
        // A user with no recorded plan starts with the premium item hidden.
        assertFalse(menu.findItem(R.id.menu_premium).isVisible());
        // The backend records a paid plan of 30 days on the user, as after a purchase.
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // The record is copied into a map, changed, and written back whole.
        Map<String, Object> user = LocalStore.copyMap(LocalStore.get().read("User/" + uid));
        Instant now = Instant.now();
        user.put("premiumPlanStart", new Timestamp(now));
        user.put("premiumPlanEnd", new Timestamp(now.plus(30, ChronoUnit.DAYS)));
        LocalStore.get().write("User/" + uid, user);
        // Three one-second steps give the app time to notice the changed record before the menu is
        // checked.
        for (int i = 0; i < 3; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            AppStart.idle();
        }
        assertTrue(menu.findItem(R.id.menu_premium).isVisible());
        // Runs the menu item as a tap would, which opens the status dialog.
        menu.performIdentifierAction(R.id.menu_premium, 0);
        AppStart.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        DateTimeFormatter format = DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG);
        // The text is built with the same LONG localized format: the start is today and the end is
        // the local date 30 days after now in the system zone, so a start on day N gives an end on
        // day N+30.
        String expected = "Premium from " + LocalDate.now().format(format)
                + " until " + now.plus(30, ChronoUnit.DAYS).atZone(ZoneId.systemDefault()).toLocalDate().format(format);
        List<String> shown = HomeJobsTest.texts(dialog.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains(expected));
    }

    /**
     * The window manager's word that a dialog's window is on screen, as Android gives it when the
     * window is added (Robolectric leaves a dialog's window hidden, so its animations never start).
     */
    static View shown(Dialog dialog) throws Exception {
        View root = dialog.getWindow().getDecorView();
        // getViewRootImpl is hidden API, so it is reached by reflection.
        Object viewRoot = View.class.getMethod("getViewRootImpl").invoke(root);
        // dispatchAppVisibility(true) tells the window it is on screen, which lets its animations
        // begin.
        viewRoot.getClass().getMethod("dispatchAppVisibility", boolean.class).invoke(viewRoot, true);
        AppStart.idle();
        return root;
    }

    /** The texts of every item of a list, scrolled through as a user would. */
    static List<String> allTexts(RecyclerView list) throws InterruptedException {
        // Rows seen at several scroll positions are added more than once, which the containsAll
        // checks allow.
        List<String> shown = new ArrayList<>();
        // The item count is read again on each pass, so items added while scrolling are also
        // visited.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            AppStart.idle();
            // Collects every visible text under the list after each scroll, not only the text of
            // row i.
            shown.addAll(HomeJobsTest.texts(list));
        }
        return shown;
    }

    /** Clicks the view showing the given text under root. */
    static void click(View root, String text) {
        View found = find(root, text);
        // On failure the message lists every text found under root.
        assertNotNull("no view shows " + text + " in " + HomeJobsTest.texts(root), found);
        found.performClick();
    }

    static View find(View view, String text) {
        // A hidden view returns null before its children are searched, so nothing under a hidden
        // parent can match.
        if (!view.isShown()) return null;
        // contentEquals compares characters with any CharSequence, so styled text matches too; the
        // match is exact, not a substring.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // The first match in child order wins, so when two views show the same text, the
                // earlier one is returned.
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
