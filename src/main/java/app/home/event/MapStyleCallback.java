/*
 * Adapts one Function1 to two callback interfaces. A fragment result passes its map_style string
 * to the action, and a task success passes its result object unchanged.
 */
package app.home.event;

import android.os.Bundle;

import app.renvovex.feature.homev2.main.MainFragment;

import androidx.fragment.app.FragmentResultListener;
import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

/**
 * One action serves two callback roles: fragment results and task success.
 */
public final class MapStyleCallback implements OnSuccessListener, FragmentResultListener {
    public final Function1 action;

    public MapStyleCallback(Function1 action) {
        this.action = action;
    }

    @Override
    public void onFragmentResult(String key, Bundle bundle) {
        Function1 function1 = this.action;
        String string = bundle.getString("map_style");
        // A bundle without a map_style string throws IllegalArgumentException before the action
        // runs.
        if (string == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        function1.invoke(string);
    }

    @Override
    public void onSuccess(Object obj) {
        int i = MainFragment.defaultValue;
        Function1 function1 = this.action;
        function1.invoke(obj);
    }
}
