/*
 * Runs one of three fixed static actions chosen by the kind given at construction. Kind 0 reads a
 * static field of AlarmManagerSchedulerBroadcastReceiver, kind 1 calls Cleaner.a, and any other
 * value calls MapProvider.c.
 */
package app.scheduling;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;
import com.mapbox.bindgen.Cleaner;
import com.mapbox.maps.MapProvider;

public final class DeferredTask implements Runnable {

    public final int kind;

    public DeferredTask(int kind) {
        this.kind = kind;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                // Only reads a static field of the receiver class.
                int receiverValue = AlarmManagerSchedulerBroadcastReceiver.a;
                return;
            case 1:
                Cleaner.a();
                return;
            // Every kind other than 0 or 1, negatives included, lands here.
            default:
                MapProvider.c();
                return;
        }
    }
}
