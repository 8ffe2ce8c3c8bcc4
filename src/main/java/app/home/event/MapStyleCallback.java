package app.home.event;

import android.os.Bundle;

import app.renvovex.feature.homev2.main.MainFragment;

import com.mapbox.common.EventsServiceError;
import com.mapbox.common.MmeTelemetryProperties;
import com.mapbox.common.TelemetryUtilsResponseCallback;

import kotlin.jvm.functions.Function1;

/**
 * One action serves three callback roles: fragment results, task success and telemetry responses.
 */
public final class MapStyleCallback implements n7.b_2, androidx.fragment.app.c0_2, TelemetryUtilsResponseCallback {
    public final Function1 action;

    public MapStyleCallback(Function1 action) {
        this.action = action;
    }

    @Override
    public void a(Bundle bundle, String key) {
        Function1 function1 = this.action;
        L9.b_2.D(function1, "$action");
        L9.b_2.D(key, "<anonymous parameter 0>");
        // A result without "map_style" throws IllegalArgumentException, and the action is not run.
        String string = bundle.getString("map_style");
        if (string == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        function1.invoke(string);
    }

    @Override
    public void onSuccess(Object obj) {
        // The success result is passed to the action unchanged.
        int i = MainFragment.defaultValue;
        Function1 function1 = this.action;
        L9.b_2.D(function1, "$tmp0");
        function1.invoke(obj);
    }

    @Override
    public void run(EventsServiceError eventsServiceError) {
        ((MmeTelemetryProperties.Companion) null).a(this.action, eventsServiceError);
    }
}
