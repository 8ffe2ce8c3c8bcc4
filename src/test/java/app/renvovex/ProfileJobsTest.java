/*
 * Robolectric tests that drive the profile screen, account deletion and push-token handling
 * through the app's own screens, and check the results in LocalStore under "User/<uid>". Before
 * each test, openHome signs out of FirebaseAuth, signs in through the sign-in screen, and keeps
 * the resulting home activity and the user's uid. The tests share these two fields and read the
 * user document by that uid. Asynchronous work is waited for with AppStart.idle or AppStart.until.
 * The profile screen is reached only through openProfile, which builds it from the current home.
 * LocalServices.stop runs after each test.
 */
package app.renvovex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import app.renvovex.service.messaging.CloudMessagingService;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.messaging.FirebaseMessaging;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Map;
import java.net.URL;
import java.util.concurrent.TimeUnit;
import javax.imageio.ImageIO;
import localservices.LocalServices;
import localservices.LocalStore;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** J3 profile, J4 delete account, J5 push token: from the start, signed in through the sign-in screen. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    private Activity home;
    private String uid;

    @Before
    public void openHome() throws Exception {
        // Signing out first means the sign-in below starts from a signed-out FirebaseAuth,
        // whatever an earlier test left behind.
        FirebaseAuth.getInstance().signOut();
        // The activity returned by AppStart.next is kept as home; menus, intents and openProfile
        // all start from it.
        home = AppStart.next(AccountJobsTest.signIn("g-7", "sari@example.com"));
        // The uid is read only after sign-in completes, and every store path in these tests is
        // built from it as "User/" + uid.
        uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
    }

    @After
    public void stop() {
        // JUnit runs this after every test, including failed ones.
        LocalServices.stop();
    }

    @Test
    public void deletingTheAccountRemovesItAndSignsOut() throws Exception {
        // The user document has to exist before deletion, so the null check at the end shows that
        // deleting removed it.
        assertNotNull(LocalStore.get().read("User/" + uid));
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        // Here the toolbar item with id action_clear_cache opens the delete-account dialog, and
        // performIdentifierAction returns true only when the item was handled.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_clear_cache, 0));
        AppStart.idle();
        // The dialog is matched by class name through find, which also searches child fragment
        // managers.
        Fragment dialog = find(((FragmentActivity) home).getSupportFragmentManager(),
                "app.renvovex.feature.homev2.deleteaccountdialog.DeleteAccountDialog");
        assertNotNull("delete-account dialog not shown", dialog);
        View confirm = dialog.requireView().findViewById(R.id.button_delete_account);
        assertTrue(confirm.isEnabled());
        // Offline the delete fails: the error dialog's one button, OK, closes it and the button
        // takes a second try.
        PlannerJobsTest.online(false);
        confirm.performClick();
        AppStart.idle();
        Fragment error = find(((FragmentActivity) home).getSupportFragmentManager(),
                "app.renvovex.feature.homev2.errordialog.HomeErrorDialog");
        assertNotNull("error dialog not shown", error);
        View errorRoot = HomeContentJobsTest.shown(((DialogFragment) error).getDialog());
        // The expected order is title, message, then the single button.
        assertEquals(Arrays.asList("No internet connection", "Check your connection and try again.", "OK"),
                HomeJobsTest.texts(errorRoot));
        HomeContentJobsTest.click(errorRoot, "OK");
        AppStart.idle();
        // After the failed attempt the document is still stored and the confirm button is visible
        // and enabled, so the failure left the account intact and a retry is possible.
        assertNotNull(LocalStore.get().read("User/" + uid));
        assertTrue(confirm.isShown());
        assertTrue(confirm.isEnabled());
        PlannerJobsTest.online(true);
        confirm.performClick();
        AppStart.idle();
        // A successful delete clears both the FirebaseAuth user and the store document.
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(LocalStore.get().read("User/" + uid));
        // The home's startup action waits 500 ms (tab highlight) before it resolves again: let time pass.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppStart.idle();
        // With no user left, home must start the sign-in activity.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("app.renvovex.feature.auth.AuthActivity", next.getComponent().getClassName());
    }

    @Test
    public void theProfileShowsTheAccountAndSavesAnEditedLink() throws Exception {
        // The home menu has no profile item: the profile screen is started by its explicit intent.
        Activity profile = openProfile();
        // The email shown is the address used for the sign-in in openHome.
        assertEquals("sari@example.com", ((TextView) profile.findViewById(R.id.text_email)).getText().toString());
        View save = profile.findViewById(R.id.btn_save);
        ((EditText) profile.findViewById(R.id.et_facebook)).setText("https://facebook.com/sari");
        // Idling lets the text-change handling run, so the save button can become enabled before
        // the check.
        AppStart.idle();
        assertTrue(save.isEnabled());
        save.performClick();
        AppStart.idle();
        // The links are stored as a nested map keyed by network name, and the assertion message
        // prints the whole user document if that map is missing.
        Map<String, Object> user = LocalStore.get().read("User/" + uid);
        @SuppressWarnings("unchecked")
        Map<String, Object> links = (Map<String, Object>) user.get("socialMedia");
        assertNotNull(user.toString(), links);
        assertEquals("https://facebook.com/sari", links.get("Facebook"));
    }

    @Test
    public void aPickedAvatarIsUploadedKeptAndShownAgain() throws Exception {
        Activity profile = openProfile();
        // The user picks a picture: the photo picker answers with an image file.
        File picture = File.createTempFile("avatar", ".png");
        // An 8x8 RGB PNG is a real, decodable image for the upload path to read.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", picture);
        profile.findViewById(R.id.fab_change_image).performClick();
        // The intent of the pending request is kept so that receiveResult answers that same
        // request.
        Intent picker = shadowOf(profile).getNextStartedActivityForResult().intent;
        shadowOf(profile).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        AppStart.idle();
        profile.findViewById(R.id.btn_save).performClick();
        // The loop waits until imageUrl is no longer the empty string, that is, until the upload
        // has finished and the URL has been saved.
        AppStart.until(() -> !"".equals(LocalStore.get().read("User/" + uid).get("imageUrl")));

        // The avatar is kept as an http URL that serves the uploaded picture.
        String url = (String) LocalStore.get().read("User/" + uid).get("imageUrl");
        assertTrue(url, url.startsWith("http://") && url.endsWith("/User/" + uid + "/avatar.webp"));
        // Fetching the URL and getting a non-empty body shows the uploaded bytes are actually
        // served.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(in.readAllBytes().length > 0);
        }
        // Opened again, the profile loads it into the avatar.
        profile.finish();
        // A new profile instance loads the avatar asynchronously, so the test polls until the
        // drawable becomes a BitmapDrawable.
        ImageView avatar = openProfile().findViewById(R.id.avatar_image);
        AppStart.until(() -> avatar.getDrawable() instanceof BitmapDrawable);
        assertTrue(String.valueOf(avatar.getDrawable()), avatar.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void anAccountSignedInAfterAnotherSeesItsOwnProfile() throws Exception {
        // The first account's profile is opened and closed before the account switch.
        openProfile().finish();
        // Signed out from the home menu, once the startup action's half-second highlight is over.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_sign_out, 0);
        // Signing out completes asynchronously, so the next sign-in waits for the current user to
        // become null.
        AppStart.until(() -> FirebaseAuth.getInstance().getCurrentUser() == null);
        // home is replaced by the second account's home, so openProfile now builds from it.
        home = AppStart.next(AccountJobsTest.signIn("g-8", "tono@example.com"));
        String otherUid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        Activity profile = openProfile();
        ((EditText) profile.findViewById(R.id.et_facebook)).setText("https://facebook.com/tono");
        AppStart.idle();
        profile.findViewById(R.id.btn_save).performClick();
        AppStart.idle();
        // The edit is stored only under the second uid.
        assertEquals("{Facebook=https://facebook.com/tono}", String.valueOf(LocalStore.get().read("User/" + otherUid).get("socialMedia")));
        // The first user's socialMedia is still "{}", an empty map.
        assertEquals("{}", String.valueOf(LocalStore.get().read("User/" + uid).get("socialMedia")));
    }

    /** No view of the first commit opens the profile screen: its explicit intent, from the signed-in home. */
    private Activity openProfile() throws Exception {
        Intent open = new Intent().setClassName(home, "app.renvovex.feature.userprofile.UserProfileActivity");
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(open.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so its views exist when it
        // is returned.
        Activity profile = Robolectric.buildActivity(type, open).setup().get();
        AppStart.idle();
        return profile;
    }

    @Test
    public void aNewPushTokenIsStoredOnTheUser() throws Exception {
        // A newly signed-in user starts with an empty fcmToken.
        assertEquals("", LocalStore.get().read("User/" + uid).get("fcmToken"));
        // FCM keeps the new token in its store before it hands it to the app's service (its own
        // store instance, FirebaseMessaging.getStore: the service's registration reads the token there).
        String token = "fcm-token-sari-1";
        // Through reflection, FCM's Metadata class supplies the app version code and default
        // sender id, and FirebaseMessaging.getStore supplies the token store.
        Class<?> metadata = Class.forName("com.google.firebase.messaging.Metadata");
        Constructor<?> newMetadata = metadata.getDeclaredConstructor(Context.class);
        newMetadata.setAccessible(true);
        Method version = metadata.getDeclaredMethod("getAppVersionCode");
        version.setAccessible(true);
        Method sender = metadata.getDeclaredMethod("getDefaultSenderId", FirebaseApp.class);
        sender.setAccessible(true);
        Method getStore = FirebaseMessaging.class.getDeclaredMethod("getStore", Context.class);
        getStore.setAccessible(true);
        // getStore is static, so it is invoked with a null receiver.
        Object store = getStore.invoke(null, home.getApplication());
        Method save = store.getClass().getDeclaredMethod("saveToken", String.class, String.class, String.class, String.class);
        save.setAccessible(true);
        // The token is saved with an empty first argument, the app's sender id, the token and the
        // version value.
        save.invoke(store, "", sender.invoke(null, FirebaseApp.getInstance()),
                token, version.invoke(newMetadata.newInstance(home.getApplication())));

        // The service is created directly, and onNewToken is called the way FCM would deliver a
        // new token.
        CloudMessagingService service = Robolectric.buildService(CloudMessagingService.class).create().get();
        service.onNewToken(token);
        Object stored = "";
        // The store is polled for up to ten idle rounds, stopping as soon as fcmToken is no longer
        // empty.
        for (int i = 0; i < 10 && "".equals(stored); i++) {
            AppStart.idle();
            stored = LocalStore.get().read("User/" + uid).get("fcmToken");
        }
        assertEquals(token, stored);
    }

    /** The fragment of the given class under the given manager, at any depth. */
    static Fragment find(FragmentManager manager, String className) {
        // The search is depth-first: each fragment's own class is checked before its children, and
        // the first match in that order is returned.
        for (Fragment f : manager.getFragments()) {
            if (f.getClass().getName().equals(className)) return f;
            Fragment inner = find(f.getChildFragmentManager(), className);
            if (inner != null) return inner;
        }
        // null means no fragment of that class exists under this manager at any depth.
        return null;
    }
}
