package app.renvovex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import app.renvovex.feature.onboardingv2.view.fragment.MapPreviewFragment;
import app.renvovex.feature.purchase.premium.PurchasePremiumActivity;
import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseAuth;
import com.kizitonwose.calendar.view.CalendarView;
import com.mapbox.common.TileRegion;
import com.mapbox.common.TileStore;
import com.mapbox.geojson.Point;
import com.mapbox.maps.MapView;
import com.mapbox.maps.MapboxMap;
import com.mapbox.maps.ResourceOptionsManager;
import java.lang.reflect.Field;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import localservices.LocalPurchases;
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
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowPackageManager;

/** J21-J25 plan an adventure: from the start, signed in, home's Plan action opens the planner. */
@RunWith(RobolectricTestRunner.class)
public class PlannerJobsTest {

    private Activity home;
    private Activity planner;
    private Toolbar toolbar;
    private String uid;

    /**
     * A first-time user (no adventure yet) on a freshly started app, whose map SDK holds no access
     * token: home's map token from GET /mbt is what the planner's map preview and region download use.
     */
    @Before
    public void openPlanner() throws Exception {
        noMapToken();
        FirebaseAuth.getInstance().signOut();
        Activity signIn = AccountJobsTest.signIn("g-21", "tari@example.com");
        uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        home = AppStart.next(signIn);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppStart.idle();
        home.findViewById(R.id.fab).performClick();
        AppStart.idle();
        planner = AppStart.next(home);
        toolbar = planner.findViewById(R.id.onboarding_toolbar);
    }

    /** The map SDK's access token as a new app process has it: none (it lives in memory only). */
    static void noMapToken() throws Exception {
        Field token = ResourceOptionsManager.class.getDeclaredField("default");
        token.setAccessible(true);
        token.set(null, null);
    }

    @After
    public void stop() {
        LocalPurchases.clearForTest();
        LocalServices.stop();
    }

    /** J21: a destination card's map preview. */
    @Test
    public void theMapPreviewShowsTheDestinationsRegionAndBackReturnsToTheList() throws Exception {
        card(R.id.rv_destination, "Gunung Rinjani").performClick();
        AppStart.idle();
        View card = null;
        ViewGroup list = planner.findViewById(R.id.rv_destination);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (HomeJobsTest.texts(list.getChildAt(i)).contains("Gunung Merbabu")) card = list.getChildAt(i);
        }
        HomeContentJobsTest.click(card, "Preview map");
        AppStart.idle();
        FragmentManager fm = ((FragmentActivity) planner).getSupportFragmentManager();
        MapPreviewFragment preview = AdventureCardJobsTest.fragment(fm, MapPreviewFragment.class);
        assertNotNull(preview);
        assertTrue(HomeJobsTest.texts(preview.getView()).contains("Gunung Merbabu"));
        // The map loads its style with the user's map token (no expired-session dialog) and keeps
        // the camera inside the destination's region, from its least zoom on.
        assertNull(ShadowDialog.getLatestDialog());
        MapboxMap map = mapView(preview.getView()).getMapboxMap();
        assertEquals("mapbox://styles/mapbox/streets-v11", map.getStyle().getStyleURI());
        Point center = map.getCameraState().getCenter();
        assertTrue(center.toString(), center.latitude() >= -7.50 && center.latitude() <= -7.40
                && center.longitude() >= 110.38 && center.longitude() <= 110.48);
        assertTrue(map.getCameraState().getZoom() >= 11.0);

        // Back leaves the preview for the destination list; the planner stays open.
        ((ComponentActivity) planner).getOnBackPressedDispatcher().onBackPressed();
        AppStart.idle();
        assertNull(AdventureCardJobsTest.fragment(fm, MapPreviewFragment.class));
        assertFalse(planner.isFinishing());
        assertTrue(planner.findViewById(R.id.rv_destination).isShown());
        assertEquals("Choose a destination", ((Toolbar) planner.findViewById(R.id.onboarding_toolbar)).getTitle().toString());
        // The recreated list shows the destinations again, with the pick kept.
        assertEquals(Arrays.asList("Gunung Merbabu", "Gunung Rinjani"), ActivityJobsTest.destinations(planner));
        assertTrue(((Checkable) card(R.id.rv_destination, "Gunung Rinjani")).isChecked());
    }

    /** J21-J25 step navigation: back goes one step back, keeping the picks, and leaves from the first. */
    @Test
    public void backGoesOneStepBackAndLeavesFromTheFirstStep() throws Exception {
        toRouteStep();
        // The toolbar's up button.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        AppStart.idle();
        assertEquals("Choose a date", toolbar.getTitle().toString());
        assertTrue(nextShown());

        ((ComponentActivity) planner).getOnBackPressedDispatcher().onBackPressed();
        AppStart.idle();
        assertEquals("Choose a destination", toolbar.getTitle().toString());
        assertTrue(planner.findViewById(R.id.onboarding_btn_search).isShown());
        assertTrue(nextShown());
        assertFalse(planner.isFinishing());

        ((ComponentActivity) planner).getOnBackPressedDispatcher().onBackPressed();
        AppStart.idle();
        assertTrue(planner.isFinishing());
    }

    /** J22: the date step. */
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

    /** J22 rules: the destination's closed periods and the pick toggle. */
    @Test
    public void aClosedPeriodBlocksItsDaysAndASecondTapClearsThePick() throws Exception {
        // The park closes Merbabu for three days next month.
        LocalDate month = LocalDate.now().plusMonths(1);
        Map<String, Object> closed = new HashMap<>();
        closed.put("destinationId", "merbabu");
        closed.put("dateStart", dayMap(month.withDayOfMonth(10)));
        closed.put("dateEnd", dayMap(month.withDayOfMonth(12)));
        closed.put("isDestinationEnabled", false);
        closed.put("description", Collections.singletonMap("en", "Closed for the ceremony."));
        closed.put("url", "");
        closed.put("isActive", true);
        LocalStore.get().write("Destination/merbabu/Status/ceremony", closed);

        pickDestination("Gunung Merbabu");
        assertTrue(HomeJobsTest.texts(planner.findViewById(R.id.rv_date_info)).contains("Closed for the ceremony."));
        // The user scrolls the calendar on to next month.
        CalendarView calendar = planner.findViewById(R.id.calendar_view);
        calendar.scrollToMonth(YearMonth.from(month));
        AppStart.idle();
        View closedDay = HomeContentJobsTest.find(monthView(calendar, month), "11");
        assertFalse(closedDay.isEnabled());
        closedDay.performClick();
        AppStart.idle();
        assertFalse(nextShown());

        View openDay = HomeContentJobsTest.find(monthView(calendar, month), "13");
        assertTrue(openDay.isEnabled());
        openDay.performClick();
        AppStart.idle();
        assertTrue(nextShown());
        // The same day again takes the pick back.
        HomeContentJobsTest.find(monthView(calendar, month), "13").performClick();
        AppStart.idle();
        assertFalse(nextShown());
    }

    /** The calendar's shown view of the day's month. */
    private static View monthView(ViewGroup calendar, LocalDate day) {
        String title = day.format(DateTimeFormatter.ofPattern("MMMM yyyy"));
        for (int i = 0; i < calendar.getChildCount(); i++) {
            if (HomeJobsTest.texts(calendar.getChildAt(i)).contains(title)) return calendar.getChildAt(i);
        }
        throw new AssertionError("no " + title + " shown");
    }

    private static Map<String, Object> dayMap(LocalDate day) {
        Map<String, Object> map = new HashMap<>();
        map.put("date", (long) day.getDayOfMonth());
        map.put("month", (long) day.getMonthValue());
        map.put("year", (long) day.getYear());
        return map;
    }

    /** J23: the peak and route step. */
    @Test
    public void theRouteStepTakesAPeakAndARoute() throws Exception {
        toRouteStep();
        View peak = card(R.id.route_option_a, "Puncak");
        View route = card(R.id.route_option_b, "Selo");
        assertEquals(Arrays.asList("Selo", "Suwanting", "Unnamed route"),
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
        assertEquals("Download the map", toolbar.getTitle().toString());
        assertTrue(planner.findViewById(R.id.button_download).isShown());
    }

    /** J24: the offline download step. */
    @Test
    public void theDownloadStepStoresTheDestinationsRegionOffline() throws Exception {
        // A device without Merbabu's offline region.
        TileStore.create().removeTileRegion("merbabu");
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
        CompletableFuture<List<TileRegion>> regions = new CompletableFuture<>();
        TileStore.create().getAllTileRegions(r -> regions.complete(r.getValue()));
        TileRegion region = null;
        for (TileRegion r : regions.get(5, TimeUnit.SECONDS)) {
            if (r.getId().equals("merbabu")) region = r;
        }
        assertNotNull(region);
        assertTrue(region.getRequiredResourceCount() > 0);
        assertEquals(region.getRequiredResourceCount(), region.getCompletedResourceCount());
        next();
        assertTrue(planner.findViewById(R.id.btn_create_adventure).isShown());
    }

    /** J25: the review step creates the plan. */
    @Test
    public void creatingThePlanPostsItAndHomeShowsItPlanned() throws Exception {
        PlayStore.answersWithNoPurchases();
        toReviewStep();
        planner.findViewById(R.id.btn_create_adventure).performClick();
        AppStart.until(planner::isFinishing);
        assertTrue(planner.isFinishing());

        // The backend stored the plan for the user: Merbabu's summit by Selo on the picked day.
        List<String> plans = LocalStore.get().list("User/" + uid + "/Adventure");
        assertEquals(1, plans.size());
        Map<String, Object> plan = LocalStore.get().read(plans.get(0));
        assertEquals("merbabu", plan.get("destinationId"));
        assertEquals("selo", plan.get("startRouteId"));
        assertEquals("kenteng-songo", plan.get("peakId"));
        assertEquals(LocalDate.now().withDayOfMonth(LocalDate.now().lengthOfMonth()).toString(), plan.get("datePlannedString"));
        assertEquals("planned", plan.get("status"));

        // Back on home, the plan stands in the list as an upcoming one.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppStart.idle();
        List<String> shown = HomeJobsTest.texts(home.findViewById(R.id.rv_adventures));
        assertTrue(shown.toString(), shown.contains("Gunung Merbabu"));
        long daysToGo = ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.now().withDayOfMonth(LocalDate.now().lengthOfMonth()));
        if (daysToGo > 0) assertTrue(shown.toString(), shown.contains("Starts in " + daysToGo + " days"));
    }

    /** J23/J25 rule: the unnamed route (another way up) plans the summit without a route. */
    @Test
    public void theUnnamedRoutePlansTheSummitWithoutARoute() throws Exception {
        PlayStore.answersWithNoPurchases();
        toRouteStep();
        card(R.id.route_option_a, "Puncak").performClick();
        AppStart.idle();
        card(R.id.route_option_b, "Unnamed route").performClick();
        AppStart.idle();
        assertTrue(((Checkable) card(R.id.route_option_b, "Unnamed route")).isChecked());
        assertFalse(HomeJobsTest.texts(planner.findViewById(R.id.card_review)).contains("Selo"));
        next();
        planner.findViewById(R.id.button_download).performClick();
        AppStart.until(this::nextShown);
        next();
        planner.findViewById(R.id.btn_create_adventure).performClick();
        AppStart.until(planner::isFinishing);
        assertTrue(planner.isFinishing());
        List<String> plans = LocalStore.get().list("User/" + uid + "/Adventure");
        assertEquals(1, plans.size());
        Map<String, Object> plan = LocalStore.get().read(plans.get(0));
        assertEquals("kenteng-songo", plan.get("peakId"));
        assertEquals("", plan.get("startRouteId"));
    }

    /** J25: a refused plan leads to the premium screen. */
    @Test
    public void aPremiumDestinationRefusedOpensThePurchaseScreen() throws Exception {
        PlayStore.answersWithNoPurchases();
        // Rinjani is a premium destination and the user has no premium plan: the backend refuses (402).
        reviewRinjani();
        planner.findViewById(R.id.btn_create_adventure).performClick();
        AppStart.until(() -> shadowOf(planner).peekNextStartedActivity() != null);

        Intent started = shadowOf(planner).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(PurchasePremiumActivity.class.getName(), started.getComponent().getClassName());
        assertFalse(planner.isFinishing());
        assertTrue(LocalStore.get().list("User/" + uid + "/Adventure").isEmpty());
        // The button is ready for another try.
        assertTrue(planner.findViewById(R.id.btn_create_adventure).isEnabled());
    }

    /** J25 rule: the purchase tokens go with the plan; a verified premium purchase opens a premium destination. */
    @Test
    public void aPremiumPurchaseLetsThePremiumDestinationBePlanned() throws Exception {
        LocalPurchases.verifyPurchaseForTest("tok-premium-1", "premium_30", 30);
        PlayStore.answersWith(Collections.singletonList("{\"orderId\":\"GPA.1\",\"packageName\":\"app.renvovex\","
                + "\"productId\":\"premium_30\",\"purchaseTime\":1765000000000,\"purchaseState\":0,"
                + "\"purchaseToken\":\"tok-premium-1\",\"quantity\":1,\"acknowledged\":true}"));
        reviewRinjani();
        planner.findViewById(R.id.btn_create_adventure).performClick();
        AppStart.until(planner::isFinishing);

        assertTrue(planner.isFinishing());
        assertEquals(1, LocalStore.get().list("User/" + uid + "/Adventure").size());
        // The backend took the purchase: the user's premium plan runs for its 30 days.
        Object end = LocalStore.get().read("User/" + uid).get("premiumPlanEnd");
        assertTrue(String.valueOf(end), end instanceof Timestamp);
        long days = Duration.between(Instant.now(), ((Timestamp) end).toInstant()).toDays();
        assertTrue(String.valueOf(days), days >= 29 && days <= 30);
    }

    /** J24/J25 without a connection. */
    @Test
    public void offlineTheDownloadAndTheCreationSaySoAndChangeNothing() throws Exception {
        PlayStore.answersWithNoPurchases();
        toDownloadStep();
        online(false);
        planner.findViewById(R.id.button_download).performClick();
        AppStart.idle();
        assertNoConnectionDialog();
        assertFalse(nextShown());
        assertTrue(planner.findViewById(R.id.button_download).isShown());

        online(true);
        planner.findViewById(R.id.button_download).performClick();
        AppStart.until(this::nextShown);
        next();
        online(false);
        planner.findViewById(R.id.btn_create_adventure).performClick();
        AppStart.idle();
        assertNoConnectionDialog();
        assertFalse(planner.isFinishing());
        assertTrue(LocalStore.get().list("User/" + uid + "/Adventure").isEmpty());
    }

    private void assertNoConnectionDialog() throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        View shown = HomeContentJobsTest.shown(dialog);
        assertTrue(HomeJobsTest.texts(shown).toString(), HomeJobsTest.texts(shown).contains("No internet connection"));
        HomeContentJobsTest.click(shown, "OK");
        AppStart.idle();
        assertFalse(dialog.isShowing());
    }

    /** The device's network has internet, or has lost it. */
    static void online(boolean internet) {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        if (internet) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    /** Merbabu, the last day of this month. */
    private void toRouteStep() throws Exception {
        pickDestination("Gunung Merbabu");
        pickDay(LocalDate.now().withDayOfMonth(LocalDate.now().lengthOfMonth()));
        next();
    }

    /** ... downloaded, on the review step. */
    private void toReviewStep() throws Exception {
        toDownloadStep();
        planner.findViewById(R.id.button_download).performClick();
        AppStart.until(this::nextShown);
        next();
        assertEquals("Review", toolbar.getTitle().toString());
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

    static MapView mapView(View view) {
        if (view instanceof MapView) return (MapView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                MapView found = mapView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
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

    /** Rinjani, the month's last day, Puncak by Sembalun, map downloaded: the review step. */
    private void reviewRinjani() throws Exception {
        pickDestination("Gunung Rinjani");
        pickDay(LocalDate.now().withDayOfMonth(LocalDate.now().lengthOfMonth()));
        next();
        card(R.id.route_option_a, "Puncak").performClick();
        AppStart.idle();
        card(R.id.route_option_b, "Sembalun").performClick();
        AppStart.idle();
        next();
        planner.findViewById(R.id.button_download).performClick();
        AppStart.until(this::nextShown);
        next();
    }

    private void next() throws Exception {
        assertTrue(nextShown());
        planner.findViewById(R.id.action_filter).performClick();
        AppStart.idle();
    }

    /**
     * Google Play's billing service as the device's Play Store answers it for a user who bought
     * nothing: setup succeeds and the purchases query returns an empty list. Products it offers
     * answer the product details query, and a purchase opens Play's purchase screen (a buy intent).
     */
    static final class PlayStore extends Binder {
        /** The user's purchases, as the Play Store's purchase JSON. */
        private final ArrayList<String> purchases;

        /** The products Play offers, as the Play Store's product details JSON. */
        private final List<String> products;
        /** The product ids the app asked Play to open its purchase screen for. */
        final List<String> purchaseScreens = new ArrayList<>();

        private PlayStore(List<String> purchases) {
            this(purchases, Collections.emptyList());
        }

        private PlayStore(List<String> purchases, List<String> products) {
            this.purchases = new ArrayList<>(purchases);
            this.products = products;
        }

        static void answersWithNoPurchases() {
            answersWith(Collections.emptyList());
        }

        static void answersWith(List<String> purchases) {
            bind(new PlayStore(purchases));
        }

        /** Play offers these products (details JSON) to a user who bought nothing. */
        static PlayStore offering(List<String> products) {
            PlayStore store = new PlayStore(Collections.emptyList(), products);
            bind(store);
            return store;
        }

        private static void bind(PlayStore store) {
            Application app = RuntimeEnvironment.getApplication();
            ComponentName service = new ComponentName("com.android.vending", "com.google.android.finsky.billing.iab.InAppBillingService");
            String action = "com.android.vending.billing.InAppBillingService.BIND";
            ShadowPackageManager pm = shadowOf(app.getPackageManager());
            pm.addServiceIfNotPresent(service);
            pm.addIntentFilterForService(service, new IntentFilter(action));
            Intent bind = new Intent(action).setPackage("com.android.vending").setComponent(service);
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, service, store);
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            reply.writeNoException();
            if (code == 1 || code == 10) {
                // isBillingSupported: yes.
                reply.writeInt(0);
            } else if (code == 11) {
                // getPurchases: the user's purchases.
                Bundle answer = new Bundle();
                answer.putInt("RESPONSE_CODE", 0);
                ArrayList<String> products = new ArrayList<>();
                ArrayList<String> signatures = new ArrayList<>();
                for (String purchase : purchases) {
                    products.add("");
                    signatures.add("");
                }
                answer.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", products);
                answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", purchases);
                answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
                reply.writeInt(1);
                answer.writeToParcel(reply, 0);
            } else if (code == 901) {
                // getSkuDetailsExtraParams: the details of the asked products that Play offers.
                data.enforceInterface("com.android.vending.billing.IInAppBillingService");
                data.readInt();
                data.readString();
                data.readString();
                Bundle asked = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : new Bundle();
                ArrayList<String> details = new ArrayList<>();
                for (String id : asked.getStringArrayList("ITEM_ID_LIST")) {
                    for (String product : products) {
                        if (product.contains("\"productId\":\"" + id + "\"")) details.add(product);
                    }
                }
                Bundle answer = new Bundle();
                answer.putInt("RESPONSE_CODE", 0);
                answer.putStringArrayList("DETAILS_LIST", details);
                reply.writeInt(1);
                answer.writeToParcel(reply, 0);
            } else if (code == 8) {
                // getBuyIntentExtraParams: the intent of Play's purchase screen for the product.
                data.enforceInterface("com.android.vending.billing.IInAppBillingService");
                data.readInt();
                data.readString();
                purchaseScreens.add(data.readString());
                Bundle answer = new Bundle();
                answer.putInt("RESPONSE_CODE", 0);
                answer.putParcelable("BUY_INTENT", PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0,
                        new Intent("com.android.vending.billing.PURCHASE").setPackage("com.android.vending"), PendingIntent.FLAG_IMMUTABLE));
                reply.writeInt(1);
                answer.writeToParcel(reply, 0);
            } else {
                reply.writeInt(0);
            }
            return true;
        }
    }
}
