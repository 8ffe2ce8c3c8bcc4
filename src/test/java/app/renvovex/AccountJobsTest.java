/*
 * Robolectric tests of the launcher's account flow: a signed-out start lands on the sign-in
 * screen, a Google sign-in creates the user's document in the local store and starts home, and a
 * later start of a signed-in user goes straight home. Before each test the user is signed out, and
 * after each test the local services are stopped. The static signIn helper drives the whole
 * sign-in: it taps the Google button, answers the for-result request with an account built by
 * account, and waits until the activity starts its next screen. Other test classes reuse signIn to
 * reach home.
 */
package app.renvovex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.firebase.auth.FirebaseAuth;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import localservices.LocalAccounts;
import localservices.LocalServices;
import localservices.LocalStore;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** J0 start, J1 session check at start, J2 sign in with Google, each from the launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Started intents are checked against this class name as a string, so a renamed or moved home
     * activity fails these tests.
     */
    static final String HOME = "app.renvovex.feature.homev2.HomeV2Activity";

    @Before
    public void signedOut() {
        // This makes each test start from the signed-out state, whatever the previous test left
        // behind.
        FirebaseAuth.getInstance().signOut();
    }

    @After
    public void stop() {
        LocalServices.stop();
    }

    @Test
    public void startShowsTheSignInScreenToSomeoneSignedOut() throws Exception {
        // For a signed-out user, the launched activity itself is the sign-in activity, checked by
        // its class name.
        Activity activity = AppStart.launcher().get();
        assertEquals("app.renvovex.feature.auth.AuthActivity", activity.getClass().getName());
        assertTrue(activity.findViewById(R.id.button_sign_in_google).isShown());
    }

    @Test
    public void signingInWithGoogleMakesTheAccountAndGoesHome() throws Exception {
        Activity activity = signIn("g-2", "bima@example.com");
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // A non-null read of "User/<uid>" shows that the sign-in created the account document.
        assertNotNull(LocalStore.get().read("User/" + uid));
        assertEquals(HOME, shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSignedInUserIsSentHomeAtTheNextStart() throws Exception {
        // The first launch's activity is finished and idled so its work settles before the app is
        // started a second time.
        signIn("g-1", "rina@example.com").finish();
        AppStart.idle();
        Activity again = AppStart.launcher().get();
        // The session check's navigation can come after the launch, so the test waits until an
        // intent is queued before consuming it.
        AppStart.until(() -> shadowOf(again).peekNextStartedActivity() != null);
        Intent next = shadowOf(again).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(HOME, next.getComponent().getClassName());
    }

    /** Starts the app, taps the Google button and answers with the account Google would return. */
    static Activity signIn(String googleId, String email) throws Exception {
        Activity activity = AppStart.launcher().get();
        activity.findViewById(R.id.button_sign_in_google).performClick();
        ShadowActivity shadow = shadowOf(activity);
        // The button must have started an activity for result; without one there is nothing to
        // answer, and the assertion fails the test.
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        assertNotNull(request);
        String token = LocalAccounts.googleIdToken(googleId, "Bima", email, null);
        // Answering RESULT_OK with the account under the "googleSignInAccount" extra stands for
        // what the Google sign-in activity returns to the app.
        shadow.receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().putExtra("googleSignInAccount", account(googleId, token, email)));
        // The helper returns once the activity has queued its next start, leaving that intent for
        // the caller to peek or consume.
        AppStart.until(() -> shadow.peekNextStartedActivity() != null);
        return activity;
    }

    /** The account Google's sign-in activity hands back (its constructor is not public). */
    static GoogleSignInAccount account(String id, String idToken, String email) throws Exception {
        // The constructor is picked by its parameter count of twelve and made accessible; the id,
        // token and email go in the second to fourth positions.
        for (Constructor<?> c : GoogleSignInAccount.class.getDeclaredConstructors()) {
            if (c.getParameterCount() == 12) {
                c.setAccessible(true);
                return (GoogleSignInAccount) c.newInstance(3, id, idToken, email, "Bima", (Uri) null, null,
                        Long.MAX_VALUE / 1000, "obfuscated", new ArrayList<Scope>(), "Bima", null);
            }
        }
        // This is reached only when no declared constructor has twelve parameters.
        throw new AssertionError("no GoogleSignInAccount constructor");
    }
}
