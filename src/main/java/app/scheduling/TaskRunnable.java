/*
 * Runs either one upload attempt for a transport target or one record decode, chosen by mode. Mode
 * 0 runs a DispatchingCallback under the guard, then checks the network. When offline, it
 * reschedules the target at the next attempt inside a database transaction; when online, it
 * uploads through the scheduler. A guard failure also reschedules, and the completion runnable
 * runs last. Other modes decode bytes and store the record in a shared map under its header key.
 */
package app.scheduling;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;

import java.util.Map;
import java.util.Objects;

import decoding.RecordDecoder;
import dispatch.DispatchingCallback;
import functions.ErrorMapper;
import persistence.EventRepository;
import persistence.SqlEventRepository;
import records.DecodedRecord;
import synchronization.CriticalSectionGuard;
import synchronization.GuardException;
import timing.DeviceTimeSource;
import transport.TransportTarget;

public final class TaskRunnable implements Runnable {

    public final int mode;
    public final Object first;
    public final Object second;
    public final int number;
    public final Object third;

    public TaskRunnable(Object first, Object second, int number, Object third, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.number = number;
        this.third = third;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int mode = this.mode;
        Object third = this.third;
        Object first = this.first;
        switch (mode) {
            case 0:
                SchedulerContext scheduler = (SchedulerContext) first;
                TransportTarget target = (TransportTarget) this.second;
                int attempt = this.number;
                Runnable onDone = (Runnable) third;
                JobStore jobStore = scheduler.jobStore;
                CriticalSectionGuard guard = scheduler.guard;
                try {
                    EventRepository eventStore = scheduler.eventStore;
                    Objects.requireNonNull(eventStore);
                    DispatchingCallback callback = new DispatchingCallback(eventStore, 12);
                    ((SqlEventRepository) guard).runGuarded(callback);
                    NetworkInfo activeNetworkInfo = ((ConnectivityManager) scheduler.context.getSystemService("connectivity")).getActiveNetworkInfo();
                    // A missing network info object counts as offline, the same as a disconnected
                    // one.
                    if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                        SqlEventRepository repository = (SqlEventRepository) guard;
                        SQLiteDatabase database = repository.getDatabase();
                        ErrorMapper errorMapper = new ErrorMapper(4);
                        DeviceTimeSource timeSource = (DeviceTimeSource) repository.clock;
                        long start = timeSource.now();
                        // beginTransaction is retried in 50 ms sleeps, about 20 tries for a 1000
                        // ms lock timeout; past that, the exception goes to the error mapper.
                        while (true) {
                            try {
                                database.beginTransaction();
                            } catch (SQLiteDatabaseLockedException e) {
                                // Retry while the lock timeout has not passed yet.
                                if (timeSource.now() < repository.config.lockTimeoutMs + start) {
                                    SystemClock.sleep(50L);
                                    continue;
                                }
                                errorMapper.apply(e);
                            }
                            try {
                                ((DefaultJobStore) jobStore).schedule(target, attempt + 1, false);
                                database.setTransactionSuccessful();
                            } finally {
                                database.endTransaction();
                            }
                            // Returning here skips the upload, while the outer finally still runs
                            // onDone.
                            return;
                        }
                    }
                    scheduler.upload(target, attempt);
                } catch (GuardException ignored) {
                    ((DefaultJobStore) jobStore).schedule(target, attempt + 1, false);
                } finally {
                    // onDone runs on every exit of mode 0, including the offline return and thrown
                    // exceptions.
                    onDone.run();
                }
                return;
            default:
                RecordDecoder decoder = (RecordDecoder) first;
                byte[] bytes = (byte[]) this.second;
                Map records = (Map) third;
                DecodedRecord record = decoder.decode(this.number, bytes);
                // Locking the map lets several runnables fill one map; a record whose header key
                // is already present replaces the earlier one.
                synchronized (records) {
                    records.put(record.header.key, record);
                }
                return;
        }
    }
}
