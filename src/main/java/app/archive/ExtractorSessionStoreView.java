/*
 * Keeps extraction sessions in a map keyed by session id, guarded by one reentrant lock, together
 * with the pack storage used to locate session files. Callers wrap their work in a StoreTask and
 * pass it to runLocked, which returns the task's result.
 */
package app.archive;

import inject.LazyValue;
import java.util.HashMap;
import java.util.concurrent.locks.ReentrantLock;
import logging.Logger;

public final class ExtractorSessionStoreView {

    /** Logger for ExtractorSessionStoreView. */
    public static final Logger LOGGER = new Logger("ExtractorSessionStoreView", 1);
    public final PendingPacks packIndex;
    public final HashMap sessions;
    public final ReentrantLock lock;
    public final PackStorage storage;
    public final LazyValue executor;

    public ExtractorSessionStoreView(PackStorage storage, PendingPacks packIndex, LazyValue executor) {
        this.storage = storage;
        this.executor = executor;
        this.packIndex = packIndex;
        this.sessions = new HashMap<Integer, SessionEntry>();
        this.lock = new ReentrantLock();
    }

    /**
     * Because the lock is reentrant, a task may call runLocked again from inside execute without
     * blocking itself. The finally block releases the lock even if the task throws.
     */
    public final Object runLocked(StoreTask task) {
        try {
            this.lock.lock();
            return task.execute();
        } finally {
            this.unlock();
        }
    }

    public final void unlock() {
        this.lock.unlock();
    }

    /**
     * Throws, with the session id as the error code, instead of returning null.
     */
    public final SessionEntry getSession(int sessionId) {
        var session = (SessionEntry)this.sessions.get(sessionId);
        if (session == null) {
            throw new ExtractorException(
                    "Could not find session %d while trying to get it".formatted(sessionId), sessionId);
        }

        return session;
    }

}
