/*
 * A Lifecycle that always reports RESUMED and stores no observers. Method a accepts only
 * DefaultLifecycleObserver instances and at once calls two of their methods with OWNER, c ignores
 * its argument, and b returns RESUMED on every call.
 */
package coil.request;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;

import coil.request.f_2;

public final class GlobalLifecycle extends Lifecycle {
    public static final GlobalLifecycle INSTANCE = new GlobalLifecycle();
    public static final f_2 OWNER = new f_2();

    public String toString() {
        return "coil.request.GlobalLifecycle";
    }

    public void a(LifecycleObserver observer) {
        // Any other observer type is rejected with an IllegalArgumentException whose message names
        // the observer.
        if (!(observer instanceof DefaultLifecycleObserver)) {
            throw new IllegalArgumentException((observer + " must implement androidx.lifecycle.DefaultLifecycleObserver.").toString());
        }
        DefaultLifecycleObserver defaultObserver = (DefaultLifecycleObserver) observer;
        defaultObserver.getClass();
        L9.b_2.D(OWNER, "owner");
        defaultObserver.g(OWNER);
        defaultObserver.a(OWNER);
    }

    public Lifecycle.State b() {
        return Lifecycle.State.RESUMED;
    }

    public void c(LifecycleObserver observer) {
    }
}
