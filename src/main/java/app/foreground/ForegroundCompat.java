/*
 * Starts a service in the foreground with an explicit service type. If the system refuses with
 * ForegroundServiceStartNotAllowedException, it logs a warning under the SystemFgService tag
 * instead of letting the exception reach the caller.
 */
package app.foreground;

import androidx.work.Logger;

import android.app.ForegroundServiceStartNotAllowedException;
import android.app.Notification;
import android.app.Service;
import android.util.Log;
import androidx.work.impl.foreground.SystemForegroundService;


public abstract class ForegroundCompat {
    public static void startForegroundCompat(Service service, int i, Notification notification, int foregroundServiceType) {
        try {
            // Only the not-allowed exception is caught, so any other failure still propagates.
            service.startForeground(i, notification, foregroundServiceType);
        } catch (ForegroundServiceStartNotAllowedException e) {
            Logger logger = Logger.get();
            String tag = Logger.tagWithPrefix("SystemFgService");
            // The logger writes the warning only when its level permits it.
            logger.warning(tag, "Unable to start foreground service", e);
        }
    }
}
