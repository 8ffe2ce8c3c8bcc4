/*
 * Runnable that promotes a SystemForegroundService to the foreground with the stored id and
 * notification, choosing the call by API level. On 31 and above it goes through ForegroundCompat,
 * so a refused start is only logged. On 29 and 30 it passes the service type directly. Older
 * levels start without a type.
 */
package app.foreground;

import android.app.Notification;
import android.os.Build;

import androidx.work.impl.foreground.SystemForegroundService;

public final class ForegroundStartRunnable implements Runnable {
    public final SystemForegroundService service;
    public final int startId;
    public final Notification notification;
    public final int foregroundServiceType;

    public ForegroundStartRunnable(SystemForegroundService service, int startId, Notification notification, int foregroundServiceType) {
        this.service = service;
        this.startId = startId;
        this.notification = notification;
        this.foregroundServiceType = foregroundServiceType;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.foregroundServiceType;
        if (Build.VERSION.SDK_INT >= 31) {
            // From API 31 the system can refuse foreground starts, hence the wrapper that catches
            // that refusal.
            ForegroundCompat.startForegroundCompat(this.service, this.startId, this.notification, i);
        } else if (Build.VERSION.SDK_INT >= 29) {
            final SystemForegroundService systemForegroundService = this.service;
            final int i2 = this.startId;
            final Notification notification = this.notification;
            systemForegroundService.startForeground(i2, notification, i);
        } else {
            // This two-argument form has no type parameter, so foregroundServiceType is ignored
            // below API 29.
            this.service.startForeground(this.startId, this.notification);
        }
    }
}
