package app.renvovex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.app.Dialog;
import android.view.inputmethod.EditorInfo;
import android.widget.Checkable;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import com.google.android.material.chip.Chip;
import java.util.ArrayList;
import java.util.Arrays;
import org.robolectric.shadows.ShadowDialog;
import com.google.firebase.auth.FirebaseAuth;
import java.util.List;
import localservices.LocalServices;
import app.renvovex.feature.purchase.premium.PurchasePremiumActivity;
import localservices.LocalStore;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J20 pick a destination, J37 buy premium, J34 book a ticket: from the start, signed in through the sign-in screen. */
@RunWith(RobolectricTestRunner.class)
public class ActivityJobsTest {

    private Activity home;

    @Before
    public void openHome() throws Exception {
        FirebaseAuth.getInstance().signOut();
        home = AppStart.next(AccountJobsTest.signIn("g-7", "sari@example.com"));
    }

    @After
    public void stop() {
        LocalServices.stop();
    }

    @Test
    public void thePlannerFiltersSortsSearchesAndPicksADestination() throws Exception {
        home.findViewById(R.id.fab).performClick();
        AppStart.idle();
        Activity planner = AppStart.next(home);
        assertEquals(Arrays.asList("Gunung Merbabu", "Gunung Rinjani"), destinations(planner));

        planner.findViewById(R.id.onboarding_btn_sort).performClick();
        AppStart.idle();
        ((Chip) ShadowDialog.getLatestDialog().findViewById(R.id.chip_sort_newest)).setChecked(true);
        AppStart.idle();
        assertEquals(Arrays.asList("Gunung Rinjani", "Gunung Merbabu"), destinations(planner));

        planner.findViewById(R.id.onboarding_btn_search).performClick();
        AppStart.idle();
        TextView search = ShadowDialog.getLatestDialog().findViewById(R.id.text);
        search.setText("merb");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppStart.idle();
        assertEquals(Arrays.asList("Gunung Merbabu"), destinations(planner));

        planner.findViewById(R.id.onboarding_btn_filter).performClick();
        AppStart.idle();
        Dialog filter = ShadowDialog.getLatestDialog();
        ViewGroup chips = filter.findViewById(R.id.chip_group);
        for (int i = 0; i < chips.getChildCount(); i++) {
            Chip chip = (Chip) chips.getChildAt(i);
            if (chip.getText().toString().equals("Nusa Tenggara Barat")) chip.performClick();
        }
        filter.findViewById(R.id.apply).performClick();
        AppStart.idle();
        assertEquals(Arrays.asList("Gunung Rinjani"), destinations(planner));

        // Picking the card checks it; the toolbar's next item then leads to the date step.
        View card = ((ViewGroup) planner.findViewById(R.id.rv_destination)).getChildAt(0);
        card.performClick();
        AppStart.idle();
        assertTrue(((Checkable) card).isChecked());
        planner.findViewById(R.id.action_filter).performClick();
        AppStart.idle();
        assertEquals("Choose a date", ((Toolbar) planner.findViewById(R.id.onboarding_toolbar)).getTitle().toString());
        assertFalse(planner.findViewById(R.id.onboarding_btn_search).isShown());
    }

    @Test
    public void thePremiumScreenShowsTheFaqAndBillingLeavesTheUserUnpaid() throws Exception {
        // The screen the planner opens when a premium destination needs premium (J25).
        Activity premium = Robolectric.buildActivity(PurchasePremiumActivity.class,
                new Intent(home, PurchasePremiumActivity.class)).setup().get();
        AppStart.idle();
        List<String> shown = HomeJobsTest.texts(premium.findViewById(R.id.fragment_premium_faq));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList(
                premium.getResources().getStringArray(R.array.faq_questions)[0],
                premium.getResources().getStringArray(R.array.faq_answers)[0])));
        View item = premium.findViewById(R.id.faq_item_1);
        item.findViewById(R.id.question).performClick();
        assertFalse(item.findViewById(R.id.answer).isShown());
        item.findViewById(R.id.question).performClick();
        assertTrue(item.findViewById(R.id.answer).isShown());

        // Play Billing can't be reached here: the product card says so and offers a retry, which fails again.
        TextView price = premium.findViewById(R.id.text_premium_price);
        assertEquals("The premium products could not be loaded.", price.getText().toString());
        premium.findViewById(R.id.button_buy_premium).performClick();
        AppStart.idle();
        assertEquals("The premium products could not be loaded.", price.getText().toString());
        assertEquals("Try again", ((TextView) premium.findViewById(R.id.button_buy_premium)).getText().toString());
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        assertNull(LocalStore.get().read("User/" + uid).get("premiumPlanEnd"));

        // The toolbar's close button leaves the screen.
        Toolbar toolbar = premium.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        AppStart.idle();
        assertTrue(premium.isFinishing());
    }

    /** The destination names the planner's list shows, top to bottom. */
    static List<String> destinations(Activity planner) {
        List<String> names = new ArrayList<>();
        ViewGroup list = planner.findViewById(R.id.rv_destination);
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.text_destination_name)).getText().toString());
        }
        return names;
    }

    static void dump(View v, String ind) {
        String id = "";
        try { if (v.getId() != View.NO_ID) id = v.getResources().getResourceEntryName(v.getId()); } catch (Exception e) { id = "" + v.getId(); }
        String t = v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : "";
        System.out.println(ind + v.getClass().getSimpleName() + " " + id + (v.isShown() ? "" : " (hidden)") + t);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }
}
