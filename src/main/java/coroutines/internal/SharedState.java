/*
 * Holds a shared empty ReflectionCache plus a mutable static slot for a cached one.
 */
package coroutines.internal;

import reflect.ReflectionCache;

public abstract class SharedState {
    public static final ReflectionCache EMPTY = new ReflectionCache(null, null, null);
    public static ReflectionCache cached;
}
