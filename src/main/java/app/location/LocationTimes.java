package app.location;

import android.location.Location;

/** Collection of utilities used to obtain timestamps from [Location] objects. */
public abstract class LocationTimes {
    /**
     * Obtains the location timestamp in elapsed realtime nanos from a [Location].
     */
    public static long elapsedRealtimeNanos(Location location) {
        // Nanos on the elapsed-realtime clock, not wall-clock time.
        return location.getElapsedRealtimeNanos();
    }
}
