package app.renvovex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.Checkable;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.ColorUtils;
import app.renvovex.feature.purchase.premium.PurchasePremiumActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.chip.Chip;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.firebase.auth.FirebaseAuth;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import localservices.LocalServices;
import localservices.LocalStore;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;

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
        // The search, filter and sort labels stand out from the app bar they sit on, and every
        // labelled button on the planner does something.
        int bar = ((MaterialShapeDrawable) planner.findViewById(R.id.onboarding_app_bar).getBackground()).getFillColor().getDefaultColor();
        for (int id : new int[] {R.id.onboarding_btn_search, R.id.onboarding_btn_filter, R.id.onboarding_btn_sort}) {
            TextView button = planner.findViewById(id);
            assertTrue(button.getText().toString(), ColorUtils.calculateContrast(button.getCurrentTextColor(), bar) >= 3);
        }
        assertLabelledButtonsHandled(planner.getWindow().getDecorView());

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
        Toolbar toolbar = planner.findViewById(R.id.onboarding_toolbar);
        assertEquals("Next step", toolbar.getMenu().findItem(R.id.action_filter).getTitle().toString());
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

    @Test
    public void thePremiumScreenListsWhatPlayOffersAndAPurchaseEndsUnpaid() throws Exception {
        // Play offers the two products the app's InAppProduct documents name.
        PlannerJobsTest.PlayStore store = PlannerJobsTest.PlayStore.offering(Arrays.asList(
                "{\"productId\":\"premium_1_month\",\"type\":\"inapp\",\"title\":\"Premium 1 month\",\"name\":\"Premium 1 month\","
                        + "\"description\":\"30 days\\nof premium\",\"skuDetailsToken\":\"sdt-1\",\"oneTimePurchaseOfferDetails\":"
                        + "{\"priceAmountMicros\":49000000000,\"priceCurrencyCode\":\"IDR\",\"formattedPrice\":\"Rp 49.000\"}}",
                "{\"productId\":\"premium_12_months\",\"type\":\"inapp\",\"title\":\"Premium 12 months\",\"name\":\"Premium 12 months\","
                        + "\"description\":\"365 days of premium\",\"skuDetailsToken\":\"sdt-12\",\"oneTimePurchaseOfferDetails\":"
                        + "{\"priceAmountMicros\":399000000000,\"priceCurrencyCode\":\"IDR\",\"formattedPrice\":\"Rp 399.000\"}}"));
        Activity premium = Robolectric.buildActivity(PurchasePremiumActivity.class,
                new Intent(home, PurchasePremiumActivity.class)).setup().get();
        ViewGroup products = premium.findViewById(R.id.rv_premium_features);
        AppStart.until(() -> products.getChildCount() == 2);
        List<String> shown = HomeJobsTest.texts(products);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Rp 49.000", "30 daysof premium", "Rp 399.000")));
        assertFalse(premium.findViewById(R.id.button_buy_premium).isShown());

        // Tapping a product opens Play's purchase screen for it (through the billing library's proxy
        // activity); the user leaves it without paying, so the premium screen stays and nothing is bought.
        View card = HomeContentJobsTest.find(products, "Rp 399.000");
        while (card.getParent() != products) card = (View) card.getParent();
        card.performClick();
        AppStart.until(() -> shadowOf(premium).peekNextStartedActivity() != null);
        assertEquals(Arrays.asList("premium_12_months"), store.purchaseScreens);
        Activity proxy = AppStart.next(premium);
        assertEquals("com.android.billingclient.api.ProxyBillingActivity", proxy.getClass().getName());
        int unbound = shadowOf(home.getApplication()).getUnboundServiceConnections().size();
        shadowOf(proxy).callOnActivityResult(100, Activity.RESULT_CANCELED,
                new Intent().putExtra("RESPONSE_CODE", 1));
        AppStart.idle();
        assertTrue(proxy.isFinishing());
        // The purchase listener got the cancel: it closed its billing connection and kept the screen.
        assertEquals(unbound + 1, shadowOf(home.getApplication()).getUnboundServiceConnections().size());
        assertFalse(premium.isFinishing());
        assertEquals(2, products.getChildCount());
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        assertNull(LocalStore.get().read("User/" + uid).get("premiumPlanEnd"));
    }

    @Test
    public void bookingATicketPostsItAndShowsTheSuccessDialog() throws Exception {
        Activity booking = bookingForm();
        // Each field's label names what it holds.
        assertEquals("Destination", String.valueOf(((com.google.android.material.textfield.TextInputLayout) booking.findViewById(R.id.error_layout_country)).getHint()));
        assertEquals("Hiking date", String.valueOf(((com.google.android.material.textfield.TextInputLayout) booking.findViewById(R.id.error_layout_city)).getHint()));
        assertEquals("Tickets", String.valueOf(((com.google.android.material.textfield.TextInputLayout) booking.findViewById(R.id.error_layout_name)).getHint()));

        choose(booking.findViewById(R.id.country_input), "Gunung Merbabu");
        booking.findViewById(R.id.city_input).performClick();
        AppStart.idle();
        // The date picker opens on today; OK takes it.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        AppStart.idle();
        choose(booking.findViewById(R.id.name_input), "2");
        ((TextView) booking.findViewById(R.id.input_whatsapp)).setText("81234567890");
        booking.findViewById(R.id.check_box).performClick();
        AppStart.idle();
        View book = booking.findViewById(R.id.show_button);
        assertTrue(book.isShown() && book.isEnabled());
        book.performClick();
        AppStart.idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(HomeJobsTest.texts(confirm.getWindow().getDecorView()).toString().contains("+6281234567890"));
        confirm.findViewById(android.R.id.button1).performClick();
        AppStart.idle();
        AppStart.idle();

        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        List<String> bookings = LocalStore.get().list("User/" + uid + "/TicketBooking");
        assertEquals(1, bookings.size());
        Map<String, Object> stored = LocalStore.get().read(bookings.get(0));
        assertEquals("merbabu", stored.get("ticketDestinationId"));
        assertEquals(2L, stored.get("totalTicket"));
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done.isShowing());
        assertEquals("Booking sent", ((TextView) done.findViewById(R.id.text_title)).getText().toString());
        assertTrue(done.findViewById(R.id.button_close).isShown());
    }

    @Test
    public void aBookingWithAMissingFieldUncheckedTermsOrABadNumberIsRefused() throws Exception {
        Activity booking = bookingForm();
        choose(booking.findViewById(R.id.country_input), "Gunung Merbabu");
        booking.findViewById(R.id.city_input).performClick();
        AppStart.idle();
        Dialog datePicker = ShadowDialog.getLatestDialog();
        datePicker.findViewById(R.id.confirm_button).performClick();
        AppStart.idle();
        choose(booking.findViewById(R.id.name_input), "2");
        TextView whatsApp = booking.findViewById(R.id.input_whatsapp);
        whatsApp.setText("81234567890");
        AppStart.idle();
        View book = booking.findViewById(R.id.show_button);
        // Terms left unchecked: the book button stays off.
        assertFalse(book.isEnabled());
        booking.findViewById(R.id.check_box).performClick();
        AppStart.idle();
        assertTrue(book.isEnabled());
        // A missing field (the WhatsApp number) turns it off again.
        whatsApp.setText("");
        AppStart.idle();
        assertFalse(book.isEnabled());

        // A number that is no phone number passes the button but not the tap: the form says why.
        whatsApp.setText("0");
        AppStart.idle();
        assertTrue(book.isEnabled());
        book.performClick();
        AppStart.idle();
        assertEquals("Please fill in every field.", String.valueOf(
                ((com.google.android.material.textfield.TextInputLayout) booking.findViewById(R.id.error_layout_whatsapp)).getError()));
        assertTrue(ShadowDialog.getLatestDialog() == datePicker);
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        assertTrue(LocalStore.get().list("User/" + uid + "/TicketBooking").isEmpty());
    }

    /** From home's ticket tab through the booking benefits screen to the booking form. */
    private Activity bookingForm() throws Exception {
        return bookingForm(home);
    }

    /** The booking form as J34 reaches it from this home screen. */
    static Activity bookingForm(Activity home) throws Exception {
        ((BottomNavigationView) home.findViewById(R.id.bottom_nav_view)).setSelectedItemId(R.id.ticket);
        AppStart.idle();
        // The book button opens the booking benefits screen; its button opens the booking form.
        home.findViewById(R.id.action_book).performClick();
        AppStart.idle();
        home.findViewById(R.id.view_state).findViewById(R.id.action_button).performClick();
        AppStart.idle();
        // The user taps the form, so the device is in touch mode (focus is then not handed back on clearFocus).
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
        return AppStart.next(home);
    }

    /** Opens the dropdown and picks the item with this text, as a tap on it does. */
    static void choose(AutoCompleteTextView input, String item) throws Exception {
        input.showDropDown();
        AppStart.idle();
        for (int i = 0; i < input.getAdapter().getCount(); i++) {
            if (String.valueOf(input.getAdapter().getItem(i)).equals(item)) {
                // What a tap on the popup's row does: the row's text goes into the field, then the item listener runs.
                input.setText(item, false);
                input.getOnItemClickListener().onItemClick(null, null, i, i);
            }
        }
        AppStart.idle();
    }

    /** The destination names the planner's list shows, top to bottom. */
    /** Every button shown with a label has a click listener. */
    private static void assertLabelledButtonsHandled(View view) {
        if (view instanceof Button && view.isShown() && ((Button) view).getText().length() > 0) {
            assertTrue(((Button) view).getText().toString(), view.hasOnClickListeners());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                assertLabelledButtonsHandled(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    static List<String> destinations(Activity planner) {
        List<String> names = new ArrayList<>();
        ViewGroup list = planner.findViewById(R.id.rv_destination);
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.text_destination_name)).getText().toString());
        }
        return names;
    }
}
