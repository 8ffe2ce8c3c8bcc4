/*
 * Decides whether location is on. From API 28 it asks LocationManager directly. Below that,
 * location counts as available when either the "network" or the "gps" provider is enabled.
 */
package app.location;

import android.location.LocationManager;
import android.os.Build;

import java.util.WeakHashMap;

public abstract class LocationAvailability {
    static {
        new WeakHashMap<>();
    }

    public static boolean isLocationAvailable(LocationManager locationManager) {
        if (Build.VERSION.SDK_INT >= 28) {
            return GnssInfo.isLocationEnabled(locationManager);
        }
        else {
            return locationManager.isProviderEnabled("network") || locationManager.isProviderEnabled("gps");
        }
    }
}
