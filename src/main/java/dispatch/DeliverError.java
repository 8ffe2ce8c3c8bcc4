/*
 * Wraps one error delivery as a Runnable: the constructor captures the values, and the listener
 * call happens only when and where the runnable is run, not when it is built.
 */
package dispatch;

import app.data.DataHolder;
import callback.Listener;

/**
 * Hands a failed outcome's code to the listener (posted by DataHolder.handleResult).
 */
public final class DeliverError implements Runnable {
    public final DataHolder holder;
    public final Listener listener;
    public final int code;
    public final int kind;

    public DeliverError(final DataHolder holder, final Listener listener, final int code, final int kind) {
        this.holder = holder;
        this.listener = listener;
        this.code = code;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The fields are final, so their constructor values are what this call reads.
        this.listener.onError(this.code);
    }
}
