// Stand-in for Firebase Firestore (com.google.firebase.firestore), for this rebuild: part of a small
// working local document store (localservices.LocalStore); written from the app's calls.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.function.Supplier;

import localservices.LocalStore;

/** Snapshot listeners: the current snapshot at once, then a new one after each change that alters it. */
final class Listeners {
    private Listeners() {
    }

    /** Listeners without an executor hear on the main thread, as in Firestore. */
    static Executor mainThread() {
        Looper looper = Looper.getMainLooper();
        if (looper == null) return Runnable::run;
        Handler handler = new Handler(looper);
        return handler::post;
    }

    static <T> ListenerRegistration listen(LocalStore store, Executor executor, Supplier<T> snapshots, EventListener<T> listener) {
        final Object[] last = {null};
        final boolean[] removed = {false};
        Runnable check = () -> {
            T snapshot = snapshots.get();
            synchronized (last) {
                if (removed[0] || Objects.equals(last[0], snapshot)) return;
                last[0] = snapshot;
            }
            executor.execute(() -> {
                synchronized (last) {
                    if (removed[0]) return;
                }
                listener.onEvent(snapshot, null);
            });
        };
        store.addWatcher(check);
        check.run();
        return () -> {
            synchronized (last) {
                removed[0] = true;
            }
            store.removeWatcher(check);
        };
    }
}
