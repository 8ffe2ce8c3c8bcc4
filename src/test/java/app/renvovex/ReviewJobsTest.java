/*
 * A Robolectric test of reviewing and then deleting a finished adventure. The home is opened with
 * one finished adventure through AdventureCardJobsTest, two checkpoints are written under it in
 * LocalStore, the adventure is downloaded from its card, and the activity the card click starts is
 * built. The test checks the timeline rows and the destination map, then deletes and waits until
 * the adventure and its checkpoints are gone and the screen finishes. checkpoint builds the stored
 * checkpoint maps.
 */
package app.renvovex;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import com.google.firebase.Timestamp;
import com.google.firebase.firestore.GeoPoint;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import localservices.LocalServices;
import localservices.LocalStore;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J33 review a finished adventure: opened from its home card, signed in, with the adventure and its checkpoints in the store. */
@RunWith(RobolectricTestRunner.class)
public class ReviewJobsTest {

    @After
    public void stop() {
        LocalServices.stop();
    }

    /**
     * Every checkpoint gets the destination "rinjani" and the same location; only id, place, name,
     * flags and time differ.
     */
    static Map<String, Object> checkpoint(String adventureId, String placeId, String name, LocalDate day, int hour, boolean start, boolean peak, boolean end) {
        Map<String, Object> c = new HashMap<>();
        c.put("adventureId", adventureId);
        c.put("destinationId", "rinjani");
        c.put("placeId", placeId);
        c.put("name", name);
        c.put("location", new GeoPoint(-8.41, 116.45));
        c.put("isStart", start);
        c.put("isPeak", peak);
        c.put("isEnd", end);
        // The local time on the given day is turned into an instant through the system zone, so
        // (day + 1, hour 5) means 05:00 local time on the next day.
        c.put("createdTimestamp", new Timestamp(day.atTime(hour, 0).atZone(ZoneId.systemDefault()).toInstant()));
        return c;
    }

    @Test
    public void aFinishedAdventureShowsItsTimelineAndIsDeletedWithItsCheckpoints() throws Exception {
        AdventureCardJobsTest cards = new AdventureCardJobsTest();
        // Ten days ago puts the adventure in the past.
        LocalDate day = LocalDate.now().minusDays(10);
        cards.openHomeWith(() -> {
            Map<String, Map<String, Object>> advs = new HashMap<>();
            advs.put("adv-done", AdventureCardJobsTest.adventure("adv-done", "rinjani", day, "finished"));
            return advs;
        });
        // Checkpoints are stored as documents under the adventure's own path,
        // ".../Adventure/adv-done/Checkpoint/<id>".
        String adventure = "User/" + cards.uid + "/Adventure/adv-done";
        // cp-1 is the start at 06:00 on the day, and cp-2 is the peak at 05:00 the next day; no
        // checkpoint is marked as the end.
        LocalStore.get().write(adventure + "/Checkpoint/cp-1", checkpoint("adv-done", "checkpoint-1", "Sembalun gate", day, 6, true, false, false));
        LocalStore.get().write(adventure + "/Checkpoint/cp-2", checkpoint("adv-done", "puncak-rinjani", "Puncak Rinjani", day.plusDays(1), 5, false, true, false));
        cards.downloadFromCard();
        cards.card().performClick();
        Intent intent = cards.started();
        Activity review = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        // The timeline fills in asynchronously, so the test waits until the peak's name appears.
        AppStart.until(() -> HomeContentJobsTest.find(review.findViewById(R.id.fragment_timeline), "Puncak Rinjani") != null);
        List<String> timeline = HomeJobsTest.texts(review.findViewById(R.id.fragment_timeline));
        assertTrue(timeline.toString(), timeline.contains("Start") && timeline.contains("Puncak Rinjani"));
        // Each row's line above and below its icon is a plain line, not a labelled button; the start row has none above.
        assertFalse(timeline.toString(), timeline.contains("Finish"));
        android.view.View startRow = HomeContentJobsTest.find(review.findViewById(R.id.fragment_timeline), "Start");
        while (startRow.findViewById(R.id.start_button) == null) startRow = (android.view.View) startRow.getParent();
        assertFalse(startRow.findViewById(R.id.start_button) instanceof android.widget.TextView);
        // The start row hides the line above its icon and shows the line below it.
        assertFalse(startRow.findViewById(R.id.start_button).isShown());
        assertTrue(startRow.findViewById(R.id.end_button).isShown());
        // The map of the adventure's destination stands above the timeline.
        androidx.fragment.app.Fragment map = AdventureCardJobsTest.fragment(((androidx.fragment.app.FragmentActivity) review).getSupportFragmentManager(),
                app.renvovex.feature.adventure.review.view.MainFragment.class).getChildFragmentManager().findFragmentById(R.id.fragment_main_content);
        // The map fragment must exist, have a view, and have received destinationId "rinjani" in
        // its arguments.
        assertTrue(String.valueOf(map), map != null && map.getView() != null
                && "rinjani".equals(map.requireArguments().getString("destinationId")));
        review.findViewById(R.id.btn_delete).performClick();
        // The test waits for both the adventure document and a checkpoint document to be deleted.
        AppStart.until(() -> LocalStore.get().read(adventure) == null && LocalStore.get().read(adventure + "/Checkpoint/cp-2") == null);
        assertNull(LocalStore.get().read(adventure));
        assertNull(LocalStore.get().read(adventure + "/Checkpoint/cp-1"));
        assertNull(LocalStore.get().read(adventure + "/Checkpoint/cp-2"));
        // After the delete, the review activity finishes itself.
        AppStart.until(review::isFinishing);
        assertTrue(review.isFinishing());
    }
}
