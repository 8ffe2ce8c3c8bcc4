/*
 * LifecycleOwner whose lifecycle is always the shared GlobalLifecycle.INSTANCE.
 */
package u3;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import coil.request.GlobalLifecycle;

public final class f_2 implements LifecycleOwner {
    @Override
    public final Lifecycle getLifecycle() {
        return GlobalLifecycle.INSTANCE;
    }
}
