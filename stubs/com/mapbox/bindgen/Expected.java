// Stand-in for the Mapbox Maps/Common SDK (bindgen), for this rebuild: a plain stand-in with the
// members the app calls; no rendering or network.
package com.mapbox.bindgen;

/** Either a value or an error, as SDK callbacks report results. */
public final class Expected<E, V> {
    public interface Transformer<T, R> {
        R invoke(T input);
    }

    public interface Action<T> {
        void run(T input);
    }

    private final E error;
    private final V value;

    Expected(E error, V value) {
        this.error = error;
        this.value = value;
    }

    public boolean isValue() {
        return error == null;
    }

    public boolean isError() {
        return error != null;
    }

    public V getValue() {
        return value;
    }

    public E getError() {
        return error;
    }

    public <R> R fold(Transformer<E, R> errorFun, Transformer<V, R> valueFun) {
        return isError() ? errorFun.invoke(error) : valueFun.invoke(value);
    }

    public Expected<E, V> onValue(Action<V> action) {
        if (isValue()) action.run(value);
        return this;
    }

    public Expected<E, V> onError(Action<E> action) {
        if (isError()) action.run(error);
        return this;
    }

    @Override
    public String toString() {
        return isError() ? "Expected(error=" + error + ")" : "Expected(value=" + value + ")";
    }
}
