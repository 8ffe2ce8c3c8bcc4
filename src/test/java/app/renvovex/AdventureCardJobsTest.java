/*
 * Robolectric tests of what tapping an adventure card on home does, depending on the stored
 * adventure's date, status, device and downloaded map. openHomeWith must run first: it signs in,
 * writes the sample adventures under "User/<uid>/Adventure/<id>", removes both destinations' tile
 * regions and then opens home, setting the shared home and uid fields. The helpers card,
 * cardDialog and started poll with AppStart.until until the list, a dialog or a started intent
 * appears. fragment and dialog search the fragment tree depth first. downloadFromCard takes a card
 * through its download dialog, so that later taps reach the ready, running or finished behaviour.
 */
package app.renvovex;

import static org.junit.Assert.assertEquals;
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
import com.google.firebase.auth.FirebaseAuth;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;
import localservices.LocalServices;
import localservices.LocalStore;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** J8 adventure card actions, J9 map preview: from the start, signed in, with the user's adventures in the store. */
@RunWith(RobolectricTestRunner.class)
public class AdventureCardJobsTest {

    /**
     * Set by openHomeWith; null until a test calls it.
     */
    Activity home;
    /**
     * The signed-in user's id, from which every store path in these tests is built.
     */
    String uid;

    @After
    public void stop() {
        LocalServices.stop();
    }

    /** Signs in, puts the adventures into the store as the backend would, then opens home. */
    void openHomeWith(java.util.function.Supplier<Map<String, Map<String, Object>>> sample) throws Exception {
        FirebaseAuth.getInstance().signOut();
        Activity signIn = AccountJobsTest.signIn("g-8", "ratna@example.com");
        // The uid is read before the sample is written, since the store paths need it.
        uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // The supplier is called only here, after sign-in, so the adventure maps it builds read
        // the store from the signed-in session.
        for (Map.Entry<String, Map<String, Object>> a : sample.get().entrySet()) {
            LocalStore.get().write("User/" + uid + "/Adventure/" + a.getKey(), a.getValue());
        }
        // A fresh device: no destination's offline map is on it yet.
        for (String destination : new String[] {"rinjani", "merbabu"}) com.mapbox.common.TileStore.create().removeTileRegion(destination);
        // Home is the activity that the sign-in activity started.
        home = AppStart.next(signIn);
        // The main looper runs one second of scheduled work before AppStart.idle, so delayed posts
        // from home's start have run.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        AppStart.idle();
    }

    /**
     * Depth first: a fragment of the wanted type is returned before its children are searched, and
     * null is returned when none matches anywhere.
     */
    static <T extends Fragment> T fragment(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T found = fragment(f.getChildFragmentManager(), type);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void theCardsMapButtonPreviewsTheDestination() throws Exception {
        openHomeWith(() -> {
            Map<String, Map<String, Object>> advs = new HashMap<>();
            // Planned five days ahead at rinjani, so the card is a plain planned one.
            advs.put("adv-later", adventure("adv-later", "rinjani", LocalDate.now().plusDays(5), "planned"));
            return advs;
        });
        View card = card();
        RecyclerView list = home.findViewById(R.id.rv_adventures);
        // getChildViewHolder needs the RecyclerView's direct child, so the loop climbs from the
        // card view up to the row.
        View row = card;
        while (row.getParent() != list) row = (View) row.getParent();
        ((zenbera.AdventureViewHolder) list.getChildViewHolder(row)).menuButton.performClick();
        FragmentManager fm = ((FragmentActivity) home).getSupportFragmentManager();
        Class<app.renvovex.feature.homev2.mappreview.MapPreviewFragment> type = app.renvovex.feature.homev2.mappreview.MapPreviewFragment.class;
        // The wait covers the three stages: the fragment exists, it has a view, and that view
        // shows the destination name read from the rinjani destination document.
        AppStart.until(() -> fragment(fm, type) != null && fragment(fm, type).getView() != null
                && HomeContentJobsTest.find(fragment(fm, type).getView(), "Gunung Rinjani") != null);
        assertNotNull(fragment(fm, type));
        assertNotNull(HomeJobsTest.texts(fragment(fm, type).getView()).toString(),
                HomeContentJobsTest.find(fragment(fm, type).getView(), "Gunung Rinjani"));
    }

    /** The (only) adventure card, waited for as the list loads. */
    View card() throws Exception {
        RecyclerView list = home.findViewById(R.id.rv_adventures);
        // findViewById returns the first card found, which these tests treat as the only one
        // because each sample holds one adventure.
        AppStart.until(() -> list.findViewById(R.id.card_view) != null);
        View card = list.findViewById(R.id.card_view);
        assertNotNull(HomeJobsTest.texts(list).toString(), card);
        return card;
    }

    /**
     * Same walk as fragment, but it matches only a DialogFragment whose dialog has been created.
     */
    private static DialogFragment dialog(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) return (DialogFragment) f;
            DialogFragment found = dialog(f.getChildFragmentManager());
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void anExpiredPlanIsDeletedFromItsCardsDialog() throws Exception {
        openHomeWith(() -> {
            Map<String, Map<String, Object>> advs = new HashMap<>();
            // A plan dated three days ago has passed its date, so tapping the card shows the
            // expired dialog.
            advs.put("adv-past", adventure("adv-past", "merbabu", LocalDate.now().minusDays(3), "planned"));
            return advs;
        });
        String path = "User/" + uid + "/Adventure/adv-past";
        card().performClick();
        FragmentManager fm = ((FragmentActivity) home).getSupportFragmentManager();
        AppStart.until(() -> dialog(fm) != null);
        DialogFragment expired = dialog(fm);
        assertNotNull(expired);
        View root = HomeContentJobsTest.shown(expired.getDialog());
        assertEquals("app.renvovex.feature.homev2.velvelor.expired.ExpiredVelveLor", expired.getClass().getName());
        assertTrue(HomeJobsTest.texts(root).toString(), HomeJobsTest.texts(root).toString().contains("Gunung Merbabu"));
        root.findViewById(R.id.btnokay).performClick();
        // Deletion is asynchronous, so the test polls until the document reads as null.
        AppStart.until(() -> LocalStore.get().read(path) == null);
        assertNull(LocalStore.get().read(path));
        RecyclerView list = home.findViewById(R.id.rv_adventures);
        // Once the deleted adventure is gone, the reloaded list shows its empty text.
        AppStart.until(() -> home.findViewById(R.id.text_empty).isShown());
        assertTrue(HomeJobsTest.texts(list).toString(), home.findViewById(R.id.text_empty).isShown());
    }

    @Test
    public void aRunningAdventureFromAnotherDeviceIsDeletedFromItsCardsDialog() throws Exception {
        // The %s is filled with the uid only after openHomeWith has set it.
        String adventure = "User/%s/Adventure/adv-other";
        openHomeWith(() -> {
            Map<String, Map<String, Object>> advs = new HashMap<>();
            Map<String, Object> other = adventure("adv-other", "merbabu", LocalDate.now().minusDays(1), "running");
            // Prefixing this device's own fingerprint hash guarantees a device id that differs
            // from this device.
            other.put("deviceId", "another-" + app.renvovex.config.FingerprintHasher.hashFingerprint());
            advs.put("adv-other", other);
            return advs;
        });
        String path = String.format(adventure, uid);
        // A checkpoint under the adventure's path, used to check that the delete removes nested
        // documents too.
        LocalStore.get().write(path + "/Checkpoint/cp-1", ReviewJobsTest.checkpoint("adv-other", "checkpoint-1", "Selo basecamp", LocalDate.now().minusDays(1), 6, true, false, false));
        card().performClick();
        View root = HomeContentJobsTest.shown(cardDialog("InvalidDeviceDialog").getDialog());
        String texts = HomeJobsTest.texts(root).toString();
        assertTrue(texts, texts.contains("Your adventure to Gunung Merbabu was planned on another device."));
        root.findViewById(R.id.btnokay).performClick();
        AppStart.until(() -> LocalStore.get().read(path) == null);
        assertNull(LocalStore.get().read(path));
        assertNull(LocalStore.get().read(path + "/Checkpoint/cp-1"));
        // Deleting from this dialog must not also open the adventure.
        assertNull(org.robolectric.Shadows.shadowOf(home).peekNextStartedActivity());
        AppStart.until(() -> home.findViewById(R.id.text_empty).isShown());
        assertTrue(home.findViewById(R.id.text_empty).isShown());
    }

    /** A card's dialog, once it shows. */
    DialogFragment cardDialog(String type) throws Exception {
        FragmentManager fm = ((FragmentActivity) home).getSupportFragmentManager();
        // The wait ends only when the showing dialog has the given simple class name, so an
        // earlier dialog of another type is skipped.
        AppStart.until(() -> dialog(fm) != null && dialog(fm).getClass().getSimpleName().equals(type));
        DialogFragment shown = dialog(fm);
        assertNotNull(type, shown);
        assertEquals(type, shown.getClass().getSimpleName());
        return shown;
    }

    /** The card's download dialog: the offline map of the destination is downloaded and the dialog closes. */
    void downloadFromCard() throws Exception {
        card().performClick();
        // Without the offline map, a card's first tap opens the download dialog, whatever its
        // status.
        DialogFragment download = cardDialog("DownloadResourceDialog");
        HomeContentJobsTest.shown(download.getDialog()).findViewById(R.id.button_download).performClick();
        FragmentManager fm = ((FragmentActivity) home).getSupportFragmentManager();
        // The dialog closes itself when the download is done, so no showing dialog remains.
        AppStart.until(() -> dialog(fm) == null);
        assertNull(dialog(fm));
        // The list reloads; the card shown then is the one with the map on the device.
        RecyclerView list = home.findViewById(R.id.rv_adventures);
        // The card's row is climbed to, and its item is read from the adapter's current list at
        // the binding position; the wait ends when that summary reports hasResources.
        AppStart.until(() -> {
            View card = list.findViewById(R.id.card_view);
            if (card == null) return false;
            while (card.getParent() != list) card = (View) card.getParent();
            RecyclerView.ViewHolder holder = list.getChildViewHolder(card);
            Object item = ((androidx.recyclerview.widget.ListAdapter<?, ?>) holder.getBindingAdapter())
                    .getCurrentList().get(holder.getBindingAdapterPosition());
            return ((zenbera.AdventureSummary) item).hasResources;
        });
    }

    /** What the home screen started last, waited for. */
    android.content.Intent started() throws Exception {
        // peekNextStartedActivity leaves the intent queued, and getNextStartedActivity then
        // consumes it.
        AppStart.until(() -> org.robolectric.Shadows.shadowOf(home).peekNextStartedActivity() != null);
        android.content.Intent next = org.robolectric.Shadows.shadowOf(home).getNextStartedActivity();
        assertNotNull("nothing was started", next);
        return next;
    }

    // Ready, running and finished cards act once the destination's offline map is on the device.

    @Test
    public void aPlanForTodayIsStartedFromItsCardOnceItsMapIsDownloaded() throws Exception {
        openHomeWith(() -> {
            Map<String, Map<String, Object>> advs = new HashMap<>();
            // A plan for today with its map downloaded gets the ready dialog, whose start button
            // opens the adventure with its id.
            advs.put("adv-today", adventure("adv-today", "rinjani", LocalDate.now(), "planned"));
            return advs;
        });
        downloadFromCard();
        card().performClick();
        View root = HomeContentJobsTest.shown(cardDialog("WelbeTraDialog").getDialog());
        root.findViewById(R.id.btn_start).performClick();
        android.content.Intent adventure = started();
        assertEquals("app.renvovex.feature.adventurev2.AdventureActivityV2", adventure.getComponent().getClassName());
        assertEquals("adv-today", adventure.getStringExtra("adventureId"));
    }

    @Test
    public void aRunningAdventuresCardOpensTheAdventure() throws Exception {
        openHomeWith(() -> {
            Map<String, Map<String, Object>> advs = new HashMap<>();
            // A running adventure dated yesterday opens directly, with no dialog in between.
            advs.put("adv-run", adventure("adv-run", "merbabu", LocalDate.now().minusDays(1), "running"));
            return advs;
        });
        downloadFromCard();
        card().performClick();
        android.content.Intent adventure = started();
        assertEquals("app.renvovex.feature.adventurev2.AdventureActivityV2", adventure.getComponent().getClassName());
        assertEquals("adv-run", adventure.getStringExtra("adventureId"));
    }

    @Test
    public void aFinishedAdventuresCardOpensItsReview() throws Exception {
        openHomeWith(() -> {
            Map<String, Map<String, Object>> advs = new HashMap<>();
            // A finished adventure opens its review, which receives the id inside an "args"
            // bundle.
            advs.put("adv-done", adventure("adv-done", "rinjani", LocalDate.now().minusDays(10), "finished"));
            return advs;
        });
        downloadFromCard();
        card().performClick();
        android.content.Intent review = started();
        assertEquals("app.renvovex.feature.adventure.review.AdventureReviewActivity", review.getComponent().getClassName());
        assertEquals("adv-done", review.getBundleExtra("args").getString("adventureId"));
    }

    @Test
    public void aPlanForLaterShowsItsDaysLeftAndIsCancelled() throws Exception {
        openHomeWith(() -> {
            Map<String, Map<String, Object>> advs = new HashMap<>();
            // Four days ahead, so the planned dialog reads "4 days left".
            advs.put("adv-later", adventure("adv-later", "merbabu", LocalDate.now().plusDays(4), "planned"));
            return advs;
        });
        String path = "User/" + uid + "/Adventure/adv-later";
        downloadFromCard();
        card().performClick();
        View root = HomeContentJobsTest.shown(cardDialog("PlannedVelveLor").getDialog());
        assertTrue(HomeJobsTest.texts(root).toString(), HomeJobsTest.texts(root).contains("4 days left"));
        root.findViewById(R.id.btn_cancel_plan).performClick();
        AppStart.until(() -> LocalStore.get().read(path) == null);
        assertNull(LocalStore.get().read(path));
    }

    /**
     * The Destination document must exist, or destination is null and the first get throws; the
     * date is stored as LocalDate.toString, which gives yyyy-MM-dd.
     */
    static Map<String, Object> adventure(String id, String destinationId, LocalDate date, String status) {
        // The fields the backend copies from the destination when it creates an adventure.
        Map<String, Object> destination = LocalStore.get().read("Destination/" + destinationId);
        Map<String, Object> a = new HashMap<>();
        a.put("id", id);
        a.put("destinationId", destinationId);
        a.put("destinationName", destination.get("name"));
        a.put("destinationElevation", destination.get("elevation"));
        a.put("destinationElevationMin", destination.get("elevationMin"));
        a.put("imageUrl", destination.get("imageUrl"));
        a.put("imageRef", destination.get("imageRef"));
        a.put("datePlannedString", date.toString());
        a.put("status", status);
        a.put("deviceId", "");
        return a;
    }
}
