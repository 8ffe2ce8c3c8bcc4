/*
 * Static pass-throughs to three LocationManager calls, each added in API 28. Callers must check
 * the SDK level before calling, as LocationAvailability does for isLocationEnabled.
 */
package app.location;

import android.location.LocationManager;

public abstract class GnssInfo {
    public static boolean isLocationEnabled(LocationManager locationManager) {
        return locationManager.isLocationEnabled();
    }

    public static int gnssYearOfHardware(LocationManager locationManager) {
        return locationManager.getGnssYearOfHardware();
    }

    public static String gnssHardwareModelName(LocationManager locationManager) {
        return locationManager.getGnssHardwareModelName();
    }
}
