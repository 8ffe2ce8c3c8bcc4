package app.renvovex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.auth.FirebaseAuth;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import localservices.LocalServices;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J13 stories tab, J12 product filter: from the start, signed in through the sign-in screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeContentJobsTest {

    private Activity home;

    @Before
    public void openHome() throws Exception {
        FirebaseAuth.getInstance().signOut();
        home = AppStart.next(AccountJobsTest.signIn("g-5", "sekar@example.com"));
    }

    @After
    public void stop() {
        LocalServices.stop();
    }

    private void tab(int id) throws Exception {
        ((BottomNavigationView) home.findViewById(R.id.bottom_nav_view)).setSelectedItemId(id);
        AppStart.idle();
    }

    @Test
    public void theStoriesTabListsTheSampleStoriesAndOpensTheOriginalLink() throws Exception {
        tab(R.id.story);
        RecyclerView list = home.findViewById(R.id.rv_story_list);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            AppStart.idle();
            shown.addAll(HomeJobsTest.texts(list));
        }
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList(
                "Sari", "Sunrise at Kenteng Songo.", "Budi", "Segara Anak from the crater rim.")));
        // The newest story (Budi's) comes first; its source label opens the original post.
        list.scrollToPosition(0);
        AppStart.idle();
        click(list, "Web");
        AppStart.idle();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://stories.invalid/2", opened.getDataString());
    }

    @Test
    public void theProductFilterKeepsOnlyTheChosenCategory() throws Exception {
        tab(R.id.marketplace);
        home.findViewById(R.id.fab).performClick();
        AppStart.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        View root = dialog.getWindow().getDecorView();
        click(root, "Jackets");
        AppStart.idle();
        root.findViewById(R.id.apply).performClick();
        AppStart.idle();
        List<String> shown = HomeJobsTest.texts(home.findViewById(R.id.rv_products));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Down Jacket", "Rain Shell")));
        assertFalse(shown.toString(), shown.contains("Dome Tent 2P"));
    }

    /** Clicks the view showing the given text under root. */
    static void click(View root, String text) {
        View found = find(root, text);
        assertNotNull("no view shows " + text + " in " + HomeJobsTest.texts(root), found);
        found.performClick();
    }

    static View find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
