/*
 * Hands a successful outcome's payload to a listener when run, also carrying the holder and a kind
 * number.
 */
package result;

import app.data.DataHolder;
import callback.Listener;

/**
 * Hands a successful outcome's payload to the listener (posted by DataHolder.handleResult).
 */
public final class DeliverSuccess implements Runnable {
    public final DataHolder holder;
    public final Listener listener;
    public final Object payload;
    public final int kind;

    public DeliverSuccess(final DataHolder holder, final Listener listener, final Object payload, final int kind) {
        this.holder = holder;
        this.listener = listener;
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The listener is called on whichever thread runs this Runnable.
        this.listener.onSuccess(this.payload);
    }
}
