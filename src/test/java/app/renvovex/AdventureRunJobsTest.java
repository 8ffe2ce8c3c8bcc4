/*
 * Robolectric tests that drive the adventure screen the way a user would. Each test signs in,
 * stores one adventure at Gunung Merbabu in the local store and opens it from the home screen. It
 * then acts on the map: location fixes go straight into the map's view model, taps go through
 * views, dialogs and annotation click listeners, and background work is run by hand through
 * runWork. Results are read back from LocalStore paths under User/<uid>/Adventure/adv-1 and
 * Survey/47/Answer, from the notification shadow and from the pixels of a stamped picture.
 * openAdventure must run first in every test, because it sets the home and uid fields that the
 * other helpers read.
 */
package app.renvovex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.firebase.auth.FirebaseAuth;
import java.time.LocalDate;
import java.util.Map;
import localservices.LocalServices;
import localservices.LocalStore;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** J26-J32: running an adventure, from the start, signed in, with an adventure at Gunung Merbabu. */
@RunWith(RobolectricTestRunner.class)
public class AdventureRunJobsTest {

    /**
     * Home screen reached after sign-in. openAdventure sets it and card() searches it, so card()
     * only works once openAdventure has reached home.
     */
    private Activity home;
    /**
     * Id of the signed-in user. openAdventure sets it and every User/<uid>/Adventure/adv-1 path is
     * built from it, so it stays null until openAdventure has run.
     */
    private String uid;

    @After
    public void stop() {
        // Runs after every test, including a failed one, because @After always runs.
        LocalServices.stop();
    }

    /**
     * Signs in with the adventure at Gunung Merbabu stored as the backend would and opens it: a
     * running one opens by itself, else from its card (a planned one, today, through the card's
     * "ready" dialog). While its map is not on the device yet, the card's dialog downloads it first.
     */
    private Activity openAdventure(String status) throws Exception {
        // Signing out first means the sign-in below starts with no current user, whatever an
        // earlier step left behind.
        FirebaseAuth.getInstance().signOut();
        Activity signIn = AccountJobsTest.signIn("g-26", "sekar@example.com");
        uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // The adventure is written before AppStart.next moves on to home, so it is already stored
        // when home opens.
        LocalStore.get().write("User/" + uid + "/Adventure/adv-1",
                AdventureCardJobsTest.adventure("adv-1", "merbabu", LocalDate.now(), status));
        home = AppStart.next(signIn);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        AppStart.idle();
        Class<app.renvovex.feature.homev2.velvelor.downloadresource.DownloadResourceDialog> download =
                app.renvovex.feature.homev2.velvelor.downloadresource.DownloadResourceDialog.class;
        Class<app.renvovex.feature.homev2.velvelor.ready.WelbeTraDialog> ready = app.renvovex.feature.homev2.velvelor.ready.WelbeTraDialog.class;
        FragmentManager fm = ((FragmentActivity) home).getSupportFragmentManager();
        // If nothing has started yet, the adventure must be opened from its card. When home has
        // already started the adventure activity, the card is never tapped.
        if (shadowOf(home).peekNextStartedActivity() == null) {
            card().performClick();
            // The wait ends on any of three outcomes: the download dialog, the ready dialog or a
            // started activity. The branches below then tell which one came.
            AppStart.until(() -> AdventureCardJobsTest.fragment(fm, download) != null || AdventureCardJobsTest.fragment(fm, ready) != null
                    || shadowOf(home).peekNextStartedActivity() != null);
            // This branch runs only when the map must be downloaded first. The test taps the
            // download button, waits for the dialog to close, then taps the card a second time.
            if (AdventureCardJobsTest.fragment(fm, download) != null) {
                AdventureCardJobsTest.fragment(fm, download).getView().findViewById(R.id.button_download).performClick();
                AppStart.until(() -> AdventureCardJobsTest.fragment(fm, download) == null);
                // With the map on the device, the card opens the adventure.
                ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
                AppStart.idle();
                card().performClick();
                // The second tap waits only for the ready dialog or a started activity, because
                // the download dialog is not expected again.
                AppStart.until(() -> AdventureCardJobsTest.fragment(fm, ready) != null || shadowOf(home).peekNextStartedActivity() != null);
            }
            // A planned adventure must show the ready dialog at this point, and its start button
            // is what starts the adventure activity. Any other status goes straight on to the wait
            // below.
            if (status.equals("planned")) {
                assertNotNull(AdventureCardJobsTest.fragment(fm, ready));
                AdventureCardJobsTest.fragment(fm, ready).getView().findViewById(R.id.btn_start).performClick();
            }
        }
        // Every path ends here, waiting for the adventure activity's intent before AppStart.next
        // moves to it.
        AppStart.until(() -> shadowOf(home).peekNextStartedActivity() != null);
        Activity adventure = AppStart.next(home);
        // Idling the main looper for a second lets the new activity's posted work run before it is
        // returned.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        AppStart.idle();
        return adventure;
    }

    /**
     * Returns the first card_view in the adventures list once the list has drawn one. With a
     * single stored adventure, that is its card.
     */
    private View card() throws Exception {
        RecyclerView list = home.findViewById(R.id.rv_adventures);
        AppStart.until(() -> list.findViewById(R.id.card_view) != null);
        return list.findViewById(R.id.card_view);
    }

    /**
     * Looks up MapFragment in the adventure activity's fragment manager. The result is null when
     * the fragment is not attached, which the tests assert against.
     */
    private static app.renvovex.feature.adventurev2.view.MapFragment map(Activity adventure) {
        return AdventureCardJobsTest.fragment(((FragmentActivity) adventure).getSupportFragmentManager(),
                app.renvovex.feature.adventurev2.view.MapFragment.class);
    }

    /**
     * Gathers the point annotations of every annotation manager on the map view into one list, so
     * callers count the markers of all managers together. Each manager is cast to
     * PointAnnotationManager, so a manager of another kind would throw ClassCastException.
     */
    private static java.util.List<com.mapbox.maps.plugin.annotation.generated.PointAnnotation> markers(com.mapbox.maps.MapView view) {
        java.util.List<com.mapbox.maps.plugin.annotation.generated.PointAnnotation> all = new java.util.ArrayList<>();
        for (Object m : com.mapbox.maps.plugin.annotation.AnnotationPluginImplKt.getAnnotations(view).getAnnotationManagers()) {
            all.addAll(((com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager) m).getAnnotations());
        }
        return all;
    }

    @Test
    public void j26TheMapShowsMarkersRoutesAndTheChosenStyle() throws Exception {
        // A running adventure opens from home with no start step, so the map is already in its
        // running state.
        Activity adventure = openAdventure("running");
        app.renvovex.feature.adventurev2.view.MapFragment map = map(adventure);
        assertNotNull(map);
        com.mapbox.maps.MapView view = map.requireBinding().mapView;
        // Markers and track layers arrive asynchronously, so the test waits for at least four
        // markers and the selo-track layer. The exact count is asserted afterwards, so a fifth
        // marker fails the test instead of passing the wait.
        AppStart.until(() -> markers(view).size() >= 4 && view.getMapboxMap().getStyle() != null
                && view.getMapboxMap().getStyle().styleLayerExists("selo-track"));
        assertEquals(4, markers(view).size());
        assertTrue(view.getMapboxMap().getStyle().styleLayerExists("selo-track"));
        assertTrue(view.getMapboxMap().getStyle().styleLayerExists("suwanting-track"));
        // Opens the style picker. The first card of SelectMapStyleFragment is the one expected to
        // switch the map to SATELLITE_STREETS, as the wait below checks.
        map.requireBinding().btnSelectMapStyle.performClick();
        AppStart.idle();
        FragmentManager fm = ((FragmentActivity) adventure).getSupportFragmentManager();
        app.renvovex.feature.adventurev2.view.SelectMapStyleFragment styles = AdventureCardJobsTest.fragment(fm, app.renvovex.feature.adventurev2.view.SelectMapStyleFragment.class);
        assertNotNull(styles);
        styles.getView().findViewById(R.id.material_progressing_cardview1).performClick();
        AppStart.until(() -> com.mapbox.maps.Style.SATELLITE_STREETS.equals(view.getMapboxMap().getStyle().getStyleURI()));
        assertEquals(com.mapbox.maps.Style.SATELLITE_STREETS, view.getMapboxMap().getStyle().getStyleURI());
        // Custom layers belong to a Mapbox style, so the track layer must be present again on the
        // new style for the route to survive the switch.
        assertTrue(view.getMapboxMap().getStyle().styleLayerExists("selo-track"));
    }

    /**
     * A location fix reaches the map as the location detection hands it over (MapViewModel.updateLocation):
     * under Robolectric the fused location client has no Play services behind it, so it never delivers.
     */
    static void fix(app.renvovex.feature.adventurev2.view.MapFragment map, double latitude, double longitude) throws Exception {
        // Accuracy and time are filled in as a real fix would carry them, with the time taken from
        // the current clock.
        android.location.Location location = new android.location.Location("fused");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(5f);
        location.setTime(System.currentTimeMillis());
        // The fix is handed to the view model directly. Idling afterwards lets whatever it
        // triggers, such as the auto check-in in j29, run before the helper returns.
        map.getMapViewModel().updateLocation(location);
        AppStart.idle();
    }

    /** The user taps "start" on the map and confirms on the start sheet. */
    private static void start(Activity adventure, app.renvovex.feature.adventurev2.view.MapFragment map) throws Exception {
        FragmentManager fm = ((FragmentActivity) adventure).getSupportFragmentManager();
        // The map's start button only opens the StartAdventureFragment sheet; the adventure starts
        // from the sheet's own button.
        map.requireBinding().fabStartActivity.performClick();
        AppStart.idle();
        app.renvovex.feature.adventurev2.view.StartAdventureFragment sheet =
                AdventureCardJobsTest.fragment(fm, app.renvovex.feature.adventurev2.view.StartAdventureFragment.class);
        assertNotNull(sheet);
        // Whether the start is accepted depends on the last fix given through fix(). Outside the
        // destination, the tests expect an error sheet instead.
        sheet.getView().findViewById(R.id.start_adventure_fab).performClick();
        AppStart.idle();
    }

    @Test
    public void j27StartingInsideTheDestinationRunsTheAdventure() throws Exception {
        Activity adventure = openAdventure("planned");
        app.renvovex.feature.adventurev2.view.MapFragment map = map(adventure);
        assertNotNull(map);
        // A planned adventure shows the start button before anything else has happened.
        assertTrue(map.requireBinding().fabStartActivity.isShown());
        fix(map, -7.479, 110.453); // at Basecamp Selo, inside Merbabu's box
        start(adventure, map);
        String path = "User/" + uid + "/Adventure/adv-1";
        // The status and the start checkpoint are awaited together, so the asserts below see both.
        AppStart.until(() -> "running".equals(LocalStore.get().read(path).get("status"))
                && !LocalStore.get().list(path + "/Checkpoint").isEmpty());
        Map<String, Object> stored = LocalStore.get().read(path);
        assertEquals("running", stored.get("status"));
        // The running adventure records which device runs it, stored as the hashed fingerprint.
        assertEquals(app.renvovex.config.FingerprintHasher.hashFingerprint(), stored.get("deviceId"));
        java.util.List<String> checkpoints = LocalStore.get().list(path + "/Checkpoint");
        // Starting creates exactly one checkpoint. It is flagged as the start and bound to
        // basecamp-selo, the place the fix sits at.
        assertEquals(1, checkpoints.size());
        assertEquals("basecamp-selo", LocalStore.get().read(checkpoints.get(0)).get("placeId"));
        assertEquals(Boolean.TRUE, LocalStore.get().read(checkpoints.get(0)).get("isStart"));
        // The finish button shows once the map is in the running state.
        AppStart.until(() -> map.requireBinding().btnFinishAdventure.isShown());
        assertTrue(map.requireBinding().btnFinishAdventure.isShown());
    }

    /** The stored checkpoints of the adventure, by name. */
    private Map<String, String> checkpoints() {
        // A TreeMap keeps names in alphabetical order, so keySet().toString() gives a stable
        // string such as [Basecamp Selo, Sabana 1]. If two checkpoints share a name, only the path
        // read last is kept, and a missing name becomes the key "null".
        Map<String, String> byName = new java.util.TreeMap<>();
        for (String p : LocalStore.get().list("User/" + uid + "/Adventure/adv-1/Checkpoint")) {
            byName.put(String.valueOf(LocalStore.get().read(p).get("name")), p);
        }
        return byName;
    }

    /** Taps the marker as the map does: its annotation manager's click listeners get it. */
    private static void tap(app.renvovex.feature.adventurev2.view.MapFragment map, com.mapbox.maps.plugin.annotation.generated.PointAnnotation a) throws Exception {
        // Every registered click listener receives the annotation, and their return values are
        // ignored. annotationManager is read directly, so it must already be set by the map.
        for (Object l : map.annotationManager.getClickListenerList()) {
            ((com.mapbox.maps.plugin.annotation.generated.OnPointAnnotationClickListener) l).onAnnotationClick(a);
        }
        AppStart.idle();
    }

    /** The marker showing the checkpoint (null while not drawn). */
    private static com.mapbox.maps.plugin.annotation.generated.PointAnnotation marker(app.renvovex.feature.adventurev2.view.MapFragment map, String checkpointId) {
        // Walks the view model's markers and skips those not bound to the checkpoint. It then
        // finds the drawn annotation whose id equals the marker's annotation id. The result is
        // null when no marker holds the checkpoint or its annotation is not drawn yet, which
        // callers wait out with AppStart.until.
        for (marker.MapMarker m : map.getMapViewModel().getMarkers().getValue()) {
            if (m.getCheckpointIdWithIndex() == null || !m.getCheckpointIdWithIndex().containsValue(checkpointId)) continue;
            for (com.mapbox.maps.plugin.annotation.generated.PointAnnotation a : markers(map.requireBinding().mapView)) {
                if (a.getId() == m.getAnnotationId()) return a;
            }
        }
        return null;
    }

    /** Back on the map after a full-screen screen: its new map view shows the markers, once, and a tap opens one. */
    private static void assertMarkersTappable(Activity adventure) throws Exception {
        app.renvovex.feature.adventurev2.view.MapFragment map = map(adventure);
        // Waits for the view to exist and at least four markers to be drawn. Exactly four must
        // then be drawn, so markers added a second time on return would fail the count.
        AppStart.until(() -> map.getView() != null && markers(map.requireBinding().mapView).size() >= 4);
        java.util.List<com.mapbox.maps.plugin.annotation.generated.PointAnnotation> drawn = markers(map.requireBinding().mapView);
        assertEquals(4, drawn.size());
        // Tapping the first marker must open AnnotationDetailFragment, which shows the new
        // annotation manager's click listeners are in place.
        tap(map, drawn.get(0));
        assertNotNull(AdventureCardJobsTest.fragment(((FragmentActivity) adventure).getSupportFragmentManager(), app.mapstyle.AnnotationDetailFragment.class));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the check-in sheet is measured with real text
    public void j29AutoCheckInAddAndDeleteACheckpoint() throws Exception {
        Activity adventure = openAdventure("planned");
        app.renvovex.feature.adventurev2.view.MapFragment map = map(adventure);
        FragmentManager fm = ((FragmentActivity) adventure).getSupportFragmentManager();
        // The first fix is at Basecamp Selo, inside the destination, so the start below is
        // accepted.
        fix(map, -7.479, 110.453);
        start(adventure, map);
        // The start counts as done only once the basecamp checkpoint is stored and the finish
        // button shows.
        AppStart.until(() -> checkpoints().containsKey("Basecamp Selo") && map.requireBinding().btnFinishAdventure.isShown());
        // Reaching Sabana 1 checks in there by itself and says so.
        fix(map, -7.4611, 110.4421);
        AppStart.until(() -> checkpoints().containsKey("Sabana 1")
                && AdventureCardJobsTest.fragment(fm, app.renvovex.feature.adventurev2.view.AutoCheckInFragment.class) != null);
        app.renvovex.feature.adventurev2.view.AutoCheckInFragment checkIn =
                AdventureCardJobsTest.fragment(fm, app.renvovex.feature.adventurev2.view.AutoCheckInFragment.class);
        assertNotNull(checkIn);
        // The sheet names the place's group (Selo) and its elevation.
        assertTrue(HomeJobsTest.texts(checkIn.getView()).toString(), HomeJobsTest.texts(checkIn.getView()).contains("2600 m above sea level"));
        // Picture, title, elevation, message and OK show one below the other, within the screen.
        int bottom = 0;
        // bottom holds the lowest edge seen so far. Each view's top in the window must be at or
        // below it, and bottom then moves to that top plus the view's height. For example, after a
        // picture spanning 100 to 300, a title at y=320 passes, while one at 290 overlaps and
        // fails.
        for (int id : new int[] {R.id.lottie, R.id.title, R.id.sub, R.id.message, R.id.butt}) {
            int[] at = new int[2];
            checkIn.getView().findViewById(id).getLocationInWindow(at);
            assertTrue(at[1] + " < " + bottom, at[1] >= bottom);
            bottom = at[1] + checkIn.getView().findViewById(id).getHeight();
        }
        // The last view's bottom must also fit inside the dialog window's decor view, so nothing
        // falls off the sheet.
        assertTrue(bottom + " > " + checkIn.getDialog().getWindow().getDecorView().getHeight(), bottom <= checkIn.getDialog().getWindow().getDecorView().getHeight());
        // Dismissing and idling lets the fragment manager drop the check-in sheet before the map's
        // buttons are used.
        checkIn.dismiss();
        AppStart.idle();
        // A checkpoint of its own, named by the user, where they stand.
        map.requireBinding().btnBack.performClick();
        AppStart.idle();
        // Here btnBack opens AddCheckpointFragment. Its save button stays disabled until a name is
        // typed, as the asserts around setText check.
        app.renvovex.feature.adventurev2.view.AddCheckpointFragment add =
                AdventureCardJobsTest.fragment(fm, app.renvovex.feature.adventurev2.view.AddCheckpointFragment.class);
        assertNotNull(add);
        assertFalse(add.getView().findViewById(R.id.btn_save).isEnabled());
        ((android.widget.EditText) add.getView().findViewById(R.id.edt_name)).setText("Batu besar");
        assertTrue(add.getView().findViewById(R.id.btn_save).isEnabled());
        add.getView().findViewById(R.id.btn_save).performClick();
        AppStart.until(() -> checkpoints().containsKey("Batu besar"));
        assertTrue(checkpoints().toString(), checkpoints().containsKey("Batu besar"));
        // Its marker opens its detail, whose menu deletes it after a confirmation.
        String id = checkpoints().get("Batu besar").replaceAll(".*/", "");
        // The new checkpoint's marker appears only after the map redraws its markers, hence the
        // wait.
        AppStart.until(() -> marker(map, id) != null);
        tap(map, marker(map, id));
        app.mapstyle.AnnotationDetailFragment detail = AdventureCardJobsTest.fragment(fm, app.mapstyle.AnnotationDetailFragment.class);
        assertNotNull(detail);
        // The detail fills in asynchronously, and the name in its texts shows it loaded the right
        // checkpoint.
        AppStart.until(() -> HomeJobsTest.texts(detail.getView()).contains("Batu besar"));
        detail.getView().findViewById(R.id.btn_menu).performClick();
        // The popup's menu_checkpoint_detail item is fired directly on the menu, and it leads to
        // DeleteCheckpointFragment.
        detail.popupMenu.getMenu().performIdentifierAction(R.id.menu_checkpoint_detail, 0);
        AppStart.idle();
        app.renvovex.feature.adventurev2.view.DeleteCheckpointFragment confirm =
                AdventureCardJobsTest.fragment(fm, app.renvovex.feature.adventurev2.view.DeleteCheckpointFragment.class);
        assertNotNull(confirm);
        // In this sheet, btn_primary_negative is the button that confirms the delete.
        confirm.getView().findViewById(R.id.btn_primary_negative).performClick();
        AppStart.until(() -> !checkpoints().containsKey("Batu besar"));
        // Only the two automatic checkpoints remain, in the alphabetical order checkpoints()
        // gives.
        assertEquals("[Basecamp Selo, Sabana 1]", checkpoints().keySet().toString());
    }

    @Test
    public void j31ThePreAdventureSurveyAnswerIsStored() throws Exception {
        Activity adventure = openAdventure("planned");
        app.renvovex.feature.adventurev2.view.MapFragment map = map(adventure);
        FragmentManager fm = ((FragmentActivity) adventure).getSupportFragmentManager();
        // fabShowDialog opens the pre-adventure survey on a planned adventure, before any start.
        map.requireBinding().fabShowDialog.performClick();
        AppStart.idle();
        app.renvovex.feature.adventurev2.view.SurveyDialogFragment survey =
                AdventureCardJobsTest.fragment(fm, app.renvovex.feature.adventurev2.view.SurveyDialogFragment.class);
        assertNotNull(survey);
        // Survey 47's question and its options, by rank.
        AppStart.until(() -> HomeJobsTest.texts(survey.getView()).contains("Friends"));
        // Texts are compared whole and in view order: header, question, then the options. Any
        // extra or missing text fails the match.
        assertEquals("[Before you start, How did you hear about this trail?, Friends, Social media]",
                HomeJobsTest.texts(survey.getView()).toString());
        // Answering writes one document under Survey/47/Answer, and the test waits for it before
        // reading.
        HomeContentJobsTest.click(survey.getView(), "Friends");
        AppStart.until(() -> !LocalStore.get().list("Survey/47/Answer").isEmpty());
        java.util.List<String> answers = LocalStore.get().list("Survey/47/Answer");
        assertEquals(1, answers.size());
        Map<String, Object> answer = LocalStore.get().read(answers.get(0));
        // The stored value is "friends", which differs from the shown label "Friends".
        assertEquals("friends", answer.get("answer"));
        assertEquals(uid, answer.get("userId"));
        assertEquals("adv-1", answer.get("adventureId"));
        assertEquals("merbabu", answer.get("destinationId"));
        // The sheet closes half a second after the answer.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        AppStart.idle();
        // A full second of idling covers the half-second delay, so the survey fragment must be
        // gone by now.
        assertEquals(null, AdventureCardJobsTest.fragment(fm, app.renvovex.feature.adventurev2.view.SurveyDialogFragment.class));
    }

    /**
     * Runs, as WorkManager would, the enqueued work of the given unique name or tag: its worker is
     * built by the app's own worker factory (the WorkManager configuration of the application).
     */
    static androidx.work.ListenableWorker.Result runWork(String nameOrTag) throws Exception {
        android.app.Application app = AppStart.application();
        androidx.work.impl.WorkManagerImpl work = androidx.work.impl.WorkManagerImpl.getInstance(app);
        // The lookups that block on futures run on a separate thread. This leaves the test thread
        // free to keep AppStart.until turning until the search is done.
        java.util.concurrent.Future<androidx.work.impl.model.WorkSpec> found = java.util.concurrent.Executors.newSingleThreadExecutor().submit(() -> {
            // Unique-work matches come first and tag matches after, and the first ENQUEUED one is
            // used; entries in any other state are skipped. The search returns null when nothing
            // is enqueued, which the assert below reports with the name.
            java.util.List<androidx.work.WorkInfo> infos = new java.util.ArrayList<>(work.getWorkInfosForUniqueWork(nameOrTag).get());
            infos.addAll(work.getWorkInfosByTag(nameOrTag).get());
            for (androidx.work.WorkInfo info : infos) {
                if (info.getState() == androidx.work.WorkInfo.State.ENQUEUED) return work.getWorkDatabase().workSpecDao().getWorkSpec(info.getId().toString());
            }
            return null;
        });
        AppStart.until(found::isDone);
        androidx.work.impl.model.WorkSpec spec = found.get();
        assertNotNull("no enqueued " + nameOrTag, spec);
        // The application must implement Configuration.Provider. Its configuration supplies both
        // the executor and the worker factory used below.
        androidx.work.Configuration config = ((androidx.work.Configuration.Provider) app).getWorkManagerConfiguration();
        // The parameters carry the spec's id and input and the searched name as the only tag, with
        // zero for both run attempt count and generation.
        androidx.work.WorkerParameters params = new androidx.work.WorkerParameters(java.util.UUID.fromString(spec.id), spec.input,
                java.util.Collections.singleton(nameOrTag), new androidx.work.WorkerParameters.RuntimeExtras(), 0, 0,
                config.getExecutor(), work.getWorkTaskExecutor(), config.getWorkerFactory(), null, null);
        // createWorkerWithDefaultFallback asks the app's factory first and builds the class by
        // reflection when the factory returns null.
        androidx.work.ListenableWorker worker = config.getWorkerFactory().createWorkerWithDefaultFallback(app, spec.workerClassName, params);
        assertNotNull(worker);
        // startWork runs the worker directly, outside WorkManager's scheduling, so the stored work
        // spec is not moved out of its enqueued state by this call.
        com.google.common.util.concurrent.ListenableFuture<androidx.work.ListenableWorker.Result> result = worker.startWork();
        AppStart.until(result::isDone);
        return result.get();
    }

    @Test
    public void j32TheReminderIsDueAndTheAdventureFinishes() throws Exception {
        // Granted before the app runs, so posting the reminder is not held back by a missing
        // notification permission.
        shadowOf(AppStart.application()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
        Activity adventure = openAdventure("planned");
        app.renvovex.feature.adventurev2.view.MapFragment map = map(adventure);
        fix(map, -7.479, 110.453);
        start(adventure, map);
        String path = "User/" + uid + "/Adventure/adv-1";
        AppStart.until(() -> map.requireBinding().btnFinishAdventure.isShown());
        // Merbabu takes two days: three days after the start the reminder comes.
        Map<String, Object> running = LocalStore.get().read(path);
        // Backdating timestampStart by 3 days (3 × 24 × 3600 × 1000 = 259,200,000 ms) puts the
        // start past the two estimated days without waiting. The whole adventure map is written
        // back with only this field changed.
        running.put("timestampStart", new com.google.firebase.Timestamp(new java.util.Date(System.currentTimeMillis() - 3L * 24 * 3600 * 1000)));
        LocalStore.get().write(path, running);
        assertEquals(androidx.work.ListenableWorker.Result.success(), runWork("finish_reminder"));
        android.app.NotificationManager notifications = (android.app.NotificationManager) AppStart.application().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        // 1001 is the id the test reads the reminder under; null would mean nothing was posted
        // there.
        android.app.Notification reminder = shadowOf(notifications).getNotification(1001);
        assertNotNull(reminder);
        assertEquals("Still hiking?", reminder.extras.getCharSequence(android.app.Notification.EXTRA_TITLE).toString());
        assertTrue(reminder.extras.getCharSequence(android.app.Notification.EXTRA_TEXT).toString().contains("Gunung Merbabu"));
        // The intent saved behind the notification's PendingIntent must open the activity named by
        // AccountJobsTest.HOME.
        android.content.Intent opens = shadowOf(reminder.contentIntent).getSavedIntent();
        assertEquals(AccountJobsTest.HOME, opens.getComponent().getClassName());
        // The user finishes where they stand, at the last checkpoint.
        map.requireBinding().btnFinishAdventure.performClick();
        AppStart.idle();
        // The finish confirmation is a plain AlertDialog, so it is found as the latest dialog and
        // not through the fragment manager.
        androidx.appcompat.app.AlertDialog confirm = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // After the positive button, the status turns finished first, and then
        // AdventureFinishedFragment is awaited.
        AppStart.until(() -> "finished".equals(LocalStore.get().read(path).get("status")));
        assertEquals("finished", LocalStore.get().read(path).get("status"));
        FragmentManager fm = ((FragmentActivity) adventure).getSupportFragmentManager();
        AppStart.until(() -> AdventureCardJobsTest.fragment(fm, app.renvovex.feature.adventurev2.view.AdventureFinishedFragment.class) != null);
        assertNotNull(AdventureCardJobsTest.fragment(fm, app.renvovex.feature.adventurev2.view.AdventureFinishedFragment.class));
    }

    @Test
    public void j28ADeniedLocationPermissionShowsItsErrorAndTheAppSettings() throws Exception {
        Activity adventure = openAdventure("planned");
        // The map asks for the location at once; the user says no.
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(adventure).getLastRequestedPermission();
        assertNotNull(asked);
        assertTrue(java.util.Arrays.asList(asked.requestedPermissions).contains(android.Manifest.permission.ACCESS_FINE_LOCATION));
        // Every requested permission is denied, with one result per entry. The results go back
        // through the activity's own callback as the system would deliver them.
        int[] denied = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(denied, android.content.pm.PackageManager.PERMISSION_DENIED);
        adventure.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        AppStart.idle();
        FragmentManager fm = ((FragmentActivity) adventure).getSupportFragmentManager();
        app.renvovex.feature.adventurev2.view.LocationAccessErrorFragment error =
                AdventureCardJobsTest.fragment(fm, app.renvovex.feature.adventurev2.view.LocationAccessErrorFragment.class);
        assertNotNull(error);
        java.util.List<String> texts = HomeJobsTest.texts(error.getView());
        assertTrue(texts.toString(), texts.contains("Location access needed"));
        assertTrue(texts.toString(), texts.contains("Allow location access to record your adventure."));
        assertTrue(error.getView().findViewById(R.id.btn_open_app_settings).isShown());
        // In the denial case the close button stays hidden, so the settings button is the way
        // offered.
        assertTrue(!error.getView().findViewById(R.id.btn_close).isShown());
        // Clearing the application's started activities makes the next one read below the settings
        // intent rather than an earlier start.
        shadowOf(AppStart.application()).clearNextStartedActivities();
        error.getView().findViewById(R.id.btn_open_app_settings).performClick();
        AppStart.idle();
        android.content.Intent settings = shadowOf(AppStart.application()).getNextStartedActivity();
        assertNotNull(settings);
        // Both the action and the package URI must match, so the details screen of this very
        // package opens.
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:app.renvovex", settings.getDataString());
    }

    /** How many pixels of the rows [from, to) are bright (the stamp's white text). */
    private static int bright(android.graphics.Bitmap bitmap, int from, int to) {
        int n = 0;
        for (int y = from; y < to; y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                int c = bitmap.getPixel(x, y);
                // A pixel counts when red + green + blue exceeds 450. White text gives 765, while
                // the shot's 0x20 grey gives 32 × 3 = 96, so only drawn light pixels count.
                if (((c >> 16) & 0xff) + ((c >> 8) & 0xff) + (c & 0xff) > 450) n++;
            }
        }
        return n;
    }

    /** Where, in the lower half of the picture, the pixels of the given colour are. */
    private static android.graphics.Rect where(android.graphics.Bitmap bitmap, java.util.function.IntPredicate colour) {
        android.graphics.Rect found = new android.graphics.Rect();
        // Only rows from height/2 down are scanned, which for the 300-row picture means rows 150
        // to 299. Each matching pixel grows the rectangle by union, and the rectangle stays empty
        // if nothing matches.
        for (int y = bitmap.getHeight() / 2; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (colour.test(bitmap.getPixel(x, y))) found.union(x, y, x + 1, y + 1);
            }
        }
        return found;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the stamp's text is drawn
    public void j30APictureAtACheckpointIsStamped() throws Exception {
        android.app.Application app = AppStart.application();
        // Storage permissions are granted up front, so saving the picture is not stopped by a
        // permission prompt.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity adventure = openAdventure("planned");
        app.renvovex.feature.adventurev2.view.MapFragment map = map(adventure);
        fix(map, -7.479, 110.453);
        start(adventure, map);
        AppStart.until(() -> map.requireBinding().btnFinishAdventure.isShown());
        fix(map, -7.4611, 110.4421);
        FragmentManager fm0 = ((FragmentActivity) adventure).getSupportFragmentManager();
        AppStart.until(() -> AdventureCardJobsTest.fragment(fm0, app.renvovex.feature.adventurev2.view.AutoCheckInFragment.class) != null);
        shadowOf(adventure).getNextStartedActivityForResult(); // the location permission prompt, left open
        // The check-in sheet's button goes on to the camera.
        HomeContentJobsTest.click(AdventureCardJobsTest.fragment(fm0, app.renvovex.feature.adventurev2.view.AutoCheckInFragment.class).getView(), "OK");
        AppStart.idle();
        // The next activity started for result must be the camera capture. Its EXTRA_OUTPUT holds
        // the uri the picture is written to.
        org.robolectric.shadows.ShadowActivity.IntentForResult camera = shadowOf(adventure).getNextStartedActivityForResult();
        assertNotNull(camera);
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        android.net.Uri picture = camera.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        // The camera writes its picture to the MediaStore entry and answers OK.
        android.graphics.Bitmap shot = android.graphics.Bitmap.createBitmap(400, 300, android.graphics.Bitmap.Config.ARGB_8888);
        // A flat dark grey frame is neither bright nor green, so any bright or green pixel later
        // on comes from the stamp.
        shot.eraseColor(0xFF202020);
        java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
        shot.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, jpeg);
        // The resolver shadow serves the JPEG when the app reads the uri. It also captures into
        // stamped whatever the app writes back to that same uri.
        shadowOf(app.getContentResolver()).registerInputStream(picture, new java.io.ByteArrayInputStream(jpeg.toByteArray()));
        java.io.ByteArrayOutputStream stamped = new java.io.ByteArrayOutputStream();
        shadowOf(app.getContentResolver()).registerOutputStream(picture, stamped);
        // The camera answers RESULT_OK with no data intent, because the picture already went to
        // EXTRA_OUTPUT.
        shadowOf(adventure).receiveResult(camera.intent, Activity.RESULT_OK, null);
        AppStart.idle();
        // The stamp (date, title, place and logo) is drawn along the bottom edge of the picture.
        assertEquals(androidx.work.ListenableWorker.Result.success(), runWork(app.renvovex.feature.adventurev2.work.AddPictureTag.class.getName()));
        android.graphics.Bitmap out = android.graphics.BitmapFactory.decodeByteArray(stamped.toByteArray(), 0, stamped.size());
        assertNotNull(out);
        // The stamped picture keeps the 400 by 300 size of the shot.
        assertEquals(400, out.getWidth());
        assertEquals(300, out.getHeight());
        // Rows 240 to 300 are the bottom fifth, and more than 50 bright pixels there show the
        // stamp's text. Rows 0 to 150, the top half, must have none.
        assertTrue("nothing drawn at the bottom", bright(out, 240, 300) > 50);
        assertEquals(0, bright(out, 0, 150));
        // The logo (the green placeholder) keeps off the stamped text.
        android.graphics.Rect logo = where(out, c -> ((c >> 8) & 0xff) > ((c >> 16) & 0xff) + 40);
        android.graphics.Rect text = where(out, c -> ((c >> 16) & 0xff) + ((c >> 8) & 0xff) + (c & 0xff) > 450);
        // Each rectangle bounds one kind of pixel in the lower half, and the two must not overlap.
        assertFalse(logo + " over " + text, android.graphics.Rect.intersects(logo, text));
        // The camera screen has closed: the map is back.
        FragmentManager fm = ((FragmentActivity) adventure).getSupportFragmentManager();
        // TakePictureFragment must be gone once the camera result is handled.
        assertNull(AdventureCardJobsTest.fragment(fm, app.renvovex.feature.adventurev2.view.TakePictureFragment.class));
        assertMarkersTappable(adventure);
    }

    // ---- Rules the jobs rest on ----

    @Test
    public void startingOutsideTheDestinationIsRefused() throws Exception {
        Activity adventure = openAdventure("planned");
        app.renvovex.feature.adventurev2.view.MapFragment map = map(adventure);
        fix(map, -7.35, 110.45); // north of Merbabu's box
        start(adventure, map);
        FragmentManager fm = ((FragmentActivity) adventure).getSupportFragmentManager();
        // A refused start shows LocationAccessErrorFragment, the same sheet the permission denial
        // uses, here with the outside-the-destination text.
        AppStart.until(() -> AdventureCardJobsTest.fragment(fm, app.renvovex.feature.adventurev2.view.LocationAccessErrorFragment.class) != null);
        app.renvovex.feature.adventurev2.view.LocationAccessErrorFragment error =
                AdventureCardJobsTest.fragment(fm, app.renvovex.feature.adventurev2.view.LocationAccessErrorFragment.class);
        assertNotNull(error);
        assertTrue(HomeJobsTest.texts(error.getView()).toString(), HomeJobsTest.texts(error.getView()).contains("You are outside the destination"));
        String path = "User/" + uid + "/Adventure/adv-1";
        // Nothing is written on a refused start: the status stays planned and no checkpoint
        // exists.
        assertEquals("planned", LocalStore.get().read(path).get("status"));
        assertTrue(LocalStore.get().list(path + "/Checkpoint").isEmpty());
        // OK goes back to the map.
        error.getView().findViewById(R.id.btn_close).performClick();
        AppStart.idle();
        assertMarkersTappable(adventure);
    }

    /** Opens the planned adventure and starts it at Basecamp Selo; returns the map. */
    private app.renvovex.feature.adventurev2.view.MapFragment startedAtBasecamp() throws Exception {
        Activity adventure = openAdventure("planned");
        app.renvovex.feature.adventurev2.view.MapFragment map = map(adventure);
        fix(map, -7.479, 110.453);
        start(adventure, map);
        // Waits for both the finish button and the basecamp checkpoint, so callers begin from a
        // running adventure whose start checkpoint is stored.
        AppStart.until(() -> map.requireBinding().btnFinishAdventure.isShown() && checkpoints().containsKey("Basecamp Selo"));
        assertTrue(map.requireBinding().btnFinishAdventure.isShown());
        return map;
    }

    @Test
    public void finishingAwayFromTheCheckpointsAddsAnEndCheckpointThere() throws Exception {
        app.renvovex.feature.adventurev2.view.MapFragment map = startedAtBasecamp();
        fix(map, -7.495, 110.395); // inside the box, far from every place and checkpoint
        map.requireBinding().btnFinishAdventure.performClick();
        AppStart.idle();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        String path = "User/" + uid + "/Adventure/adv-1";
        // The status change is awaited first, because the end checkpoint and the count are read
        // from the finished adventure.
        AppStart.until(() -> "finished".equals(LocalStore.get().read(path).get("status")));
        Map<String, Object> finished = LocalStore.get().read(path);
        assertEquals("finished", finished.get("status"));
        // totalCheckpoint counts the start checkpoint plus the one end checkpoint added at the
        // fix, which gives 2.
        assertEquals(2L, ((Number) finished.get("totalCheckpoint")).longValue());
        java.util.List<Map<String, Object>> ends = new java.util.ArrayList<>();
        // Collects every checkpoint flagged isEnd. Exactly one must exist, placed at the last fix,
        // while the start checkpoint keeps isEnd false.
        for (String p : LocalStore.get().list(path + "/Checkpoint")) {
            if (Boolean.TRUE.equals(LocalStore.get().read(p).get("isEnd"))) ends.add(LocalStore.get().read(p));
        }
        assertEquals(1, ends.size());
        // GeoPoint equality compares latitude and longitude, so the end must sit exactly at the
        // fix given.
        assertEquals(new com.google.firebase.firestore.GeoPoint(-7.495, 110.395), ends.get(0).get("location"));
        assertEquals(Boolean.FALSE, LocalStore.get().read(checkpoints().get("Basecamp Selo")).get("isEnd"));
    }

    @Test
    public void theReminderWaitsForTheEstimatedDaysAndStaysScheduled() throws Exception {
        shadowOf(AppStart.application()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
        startedAtBasecamp();
        // Started just now: Merbabu's two days have not passed.
        assertEquals(androidx.work.ListenableWorker.Result.success(), runWork("finish_reminder"));
        android.app.NotificationManager notifications = (android.app.NotificationManager) AppStart.application().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        // No notification under 1001 means this run posted no reminder, even though the worker
        // still returned success.
        assertNull(shadowOf(notifications).getNotification(1001));
        java.util.concurrent.Future<java.util.List<androidx.work.WorkInfo>> infos =
                androidx.work.WorkManager.getInstance(AppStart.application()).getWorkInfosForUniqueWork("finish_reminder");
        AppStart.until(infos::isDone);
        // get(0) is the first entry for the unique name, and it must still be ENQUEUED after the
        // run.
        assertEquals(androidx.work.WorkInfo.State.ENQUEUED, infos.get().get(0).getState());
    }
}
