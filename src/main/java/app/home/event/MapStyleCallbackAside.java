// First-commit member of MapStyleCallback that can't compile, left out of the build
// (excluded-sources.txt): the telemetry-response role (TelemetryUtilsResponseCallback.run) calls
// a minified member of MmeTelemetryProperties.Companion; nothing in the build registers a
// MapStyleCallback as a telemetry callback, so the live class keeps only the fragment-result and
// task-success roles.
package app.home.event;

import com.mapbox.common.EventsServiceError;
import com.mapbox.common.MmeTelemetryProperties;
import com.mapbox.common.TelemetryUtilsResponseCallback;

import kotlin.jvm.functions.Function1;

abstract class MapStyleCallbackAside implements TelemetryUtilsResponseCallback {
    public Function1 action;

    @Override
    public void run(EventsServiceError eventsServiceError) {
        ((MmeTelemetryProperties.Companion) null).a(this.action, eventsServiceError);
    }
}
