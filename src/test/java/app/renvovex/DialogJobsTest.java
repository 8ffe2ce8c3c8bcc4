/*
 * Drives two dialog flows on the ticket booking form against the local backend. Before each test
 * the user is signed out and signed in again through the sign-in screen, and the home activity is
 * started. The first test checks that a destination suggestion is stored under the user's id and
 * answered by a confirmation dialog. The second checks the partner prompt for a one-ticket booking
 * on both its decline and accept paths. The latest dialog is read after each step and compared by
 * identity to tell a new dialog from the one before.
 */
package app.renvovex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import java.util.List;
import java.util.Map;
import localservices.LocalServices;
import localservices.LocalStore;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J36 suggest a destination, J35 find a partner: from the start, signed in, on the ticket booking form. */
@RunWith(RobolectricTestRunner.class)
public class DialogJobsTest {

    /**
     * Set again by openHome before every test and used by bookingForm as the starting point.
     */
    private Activity home;

    @Before
    public void openHome() throws Exception {
        // Signing out first keeps one test's Firebase session from carrying into the next, so
        // signIn begins from the sign-in screen each time.
        FirebaseAuth.getInstance().signOut();
        // AppStart.next builds and sets up the activity that the signed-in screen started last.
        home = AppStart.next(AccountJobsTest.signIn("g-8", "wulan@example.com"));
    }

    @After
    public void stop() {
        // Runs even when an assertion fails, so the local backend is stopped after every test.
        LocalServices.stop();
    }

    /** Ticket tab -> book -> benefits -> the booking form, as J34 reaches it. */
    private Activity bookingForm() throws Exception {
        return ActivityJobsTest.bookingForm(home);
    }

    @Test
    public void suggestingADestinationStoresItAndShowsSuggestionReceived() throws Exception {
        Activity booking = bookingForm();
        // The destination list ends with the "other destination" entry, which opens the suggestion dialog.
        ActivityJobsTest.choose(booking.findViewById(R.id.country_input), booking.getString(R.string.booking_other_destination));
        // Kept so that later steps can tell, by identity, when another dialog has replaced this
        // one.
        Dialog suggest = ShadowDialog.getLatestDialog();
        assertNotNull(suggest);
        View root = suggest.getWindow().getDecorView();
        assertTrue(HomeJobsTest.texts(root).contains("Suggest a destination"));
        ((TextView) root.findViewById(R.id.input_suggestion)).setText("Gunung Semeru");
        // Lets queued main-looper work from the text change run before save is clicked.
        AppStart.idle();
        root.findViewById(R.id.btn_save).performClick();
        // Saving goes through the backend off the main thread, so the test polls for up to 20
        // seconds until a different dialog is the latest, rather than idling for a fixed time.
        AppStart.until(() -> ShadowDialog.getLatestDialog() != suggest);
        AppStart.idle();

        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // The suggestion is keyed by the signed-in user's uid.
        Map<String, Object> stored = LocalStore.get().read("TicketBookingSuggestion/" + uid);
        assertNotNull(stored);
        assertEquals("Gunung Semeru", stored.get("destination"));
        Dialog received = ShadowDialog.getLatestDialog();
        assertTrue(received.isShowing());
        List<String> shown = HomeJobsTest.texts(received.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Suggestion received"));
        received.findViewById(R.id.button_close).performClick();
        AppStart.idle();
        assertFalse(received.isShowing());
        // The form shows again, and "Other destination" opens the suggestion dialog anew.
        assertFalse(suggest.isShowing());
        ActivityJobsTest.choose(booking.findViewById(R.id.country_input), booking.getString(R.string.booking_other_destination));
        Dialog again = ShadowDialog.getLatestDialog();
        // This must be a fresh dialog instance and not the closed confirmation shown again.
        assertTrue(again != received && again.isShowing());
        assertTrue(HomeJobsTest.texts(again.getWindow().getDecorView()).contains("Suggest a destination"));
    }

    @Test
    public void tooFewTicketsAsksToFindAPartner() throws Exception {
        Activity booking = bookingForm();
        // Gunung Rinjani takes at least 2 hikers; one ticket is chosen.
        ActivityJobsTest.choose(booking.findViewById(R.id.country_input), "Gunung Rinjani");
        // Tapping this field opens a dialog whose confirm button accepts its preset value.
        booking.findViewById(R.id.city_input).performClick();
        AppStart.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        AppStart.idle();
        // One ticket is below the minimum of two, which is what brings up the partner prompt.
        ActivityJobsTest.choose(booking.findViewById(R.id.name_input), "1");
        ((TextView) booking.findViewById(R.id.input_whatsapp)).setText("81234567890");
        booking.findViewById(R.id.check_box).performClick();
        AppStart.idle();
        // show_button submits the form once the check box is ticked.
        booking.findViewById(R.id.show_button).performClick();
        AppStart.idle();

        Dialog partner = ShadowDialog.getLatestDialog();
        View root = partner.getWindow().getDecorView();
        List<String> shown = HomeJobsTest.texts(root);
        assertTrue(shown.toString(), shown.contains(
                "Gunung Rinjani needs at least 2 hikers. Do you want us to find partners for you?"));
        // "No, thanks": the ticket count field says why, and the book button can be used again.
        root.findViewById(R.id.button_decline).performClick();
        AppStart.idle();
        assertFalse(partner.isShowing());
        // The error is on the ticket count field's layout; String.valueOf turns a missing error
        // into "null", so a missing error fails the comparison instead of throwing.
        TextInputLayout count = booking.findViewById(R.id.error_layout_name);
        assertEquals("This destination needs at least 2 hikers.", String.valueOf(count.getError()));
        // If the button stayed disabled after declining, the second booking below could not be
        // sent.
        assertTrue(booking.findViewById(R.id.show_button).isEnabled());

        // Booking again and "Find partners": the WhatsApp number is confirmed next.
        booking.findViewById(R.id.show_button).performClick();
        AppStart.idle();
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again != partner && again.isShowing());
        // button_bottom accepts the partner offer.
        again.findViewById(R.id.button_bottom).performClick();
        AppStart.idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm != again && confirm.isShowing());
        // The number typed as 81234567890 must be shown with +62 in front of it.
        assertTrue(HomeJobsTest.texts(confirm.getWindow().getDecorView()).toString().contains("+6281234567890"));
        // Confirmed: the one-ticket booking is stored and the success dialog shows.
        confirm.findViewById(android.R.id.button1).performClick();
        AppStart.until(() -> ShadowDialog.getLatestDialog() != confirm);
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        List<String> bookings = LocalStore.get().list("User/" + uid + "/TicketBooking");
        // Exactly one booking is expected: the declined attempt stored nothing.
        assertEquals(1, bookings.size());
        // The stored count comes back as a Long, so 1L is compared and not 1.
        assertEquals(1L, LocalStore.get().read(bookings.get(0)).get("totalTicket"));
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("Booking sent", ((TextView) done.findViewById(R.id.text_title)).getText().toString());
    }
}
