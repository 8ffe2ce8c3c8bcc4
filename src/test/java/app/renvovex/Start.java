package app.renvovex;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import localservices.LocalServices;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The program's start (README): brings up the backend replacement with the sample data, then starts
 * the launcher activity the way Android does, and shows the first screen: its visible texts are
 * printed. Not part of the test run; started by
 * `mvn -q test -Dtest=Start`.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class Start {

    @Test
    public void start() throws Exception {
        Activity activity = AppStart.launcher().get();
        String name = activity.getClass().getName();
        View root = activity.getWindow().getDecorView();
        System.out.println("Started " + name + "; visible texts:");
        printTexts(root);
        LocalServices.stop();
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
