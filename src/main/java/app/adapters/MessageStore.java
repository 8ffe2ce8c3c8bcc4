/*
 * Holds the last loaded n9.d_2 in state, starting from ua.e_2.a, and fetch builds a chain that
 * combines that state with a read from the J_2 source. ResultHandler and StateUpdater write state
 * back on success or error.
 */
package app.adapters;

import com.google.protobuf.p0_2;

public final class MessageStore {

    public static final n9.d_2 defaultState = n9.d_2.F();

    public final J_2 source;
    public ja.h_2 state;

    public MessageStore(J_2 source) {

        this.state = ua.e_2.a;
        this.source = source;
    }

    public final ua.x_2 fetch() {

        // State is captured once here, so a later update does not affect a chain already returned.
        ja.h_2 cached = this.state;
        p0_2 builder = n9.d_2.I();
        J_2 source = this.source;

        A3.d_2 readTask = new A3.d_2(4, source, builder);
        ua.m_2 storageRead = new ua.m_2(readTask);
        // ResultHandler kind 0 keeps a loaded value, kind 1 resets the state on error
        pa.a_2 onError;
        ua.g_2 withStorage = cached.e(new ua.x_2(storageRead, new ResultHandler(this, 0), onError = pa.b_2.d));
        return new ua.x_2(withStorage, onError, new ResultHandler(this, 1));
    }

}
