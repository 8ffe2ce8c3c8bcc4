/*
 * Store task that either ends or cleans up one session, chosen by mode. Mode 0 sets the session's
 * state to 5. Any other mode deletes the session's files and refuses sessions that are not yet
 * terminal.
 */
package app.archive;

import java.io.File;

public final class SessionDeleteTask implements StoreTask {
    public final int mode;
    public final ExtractorSessionStoreView store;
    public final int sessionId;

    public SessionDeleteTask(ExtractorSessionStoreView store, int sessionId, int mode) {
        this.mode = mode;
        this.store = store;
        this.sessionId = sessionId;
    }

    @Override
    public Object execute() {
        switch (this.mode) {
            case 0:
                var session = this.store.getSession(this.sessionId);
                session.state.state = 5;
                break;
            default:
                var session2 = this.store.getSession(this.sessionId);
                int state = session2.state.state;
                // States 4, 5 and 6 count as terminal; any other state throws with the session id
                // as the code.
                if (state != 5 && state != 6 && state != 4) {
                    throw new ExtractorException("Could not safely delete session %d because it is not in a terminal state.".formatted(this.sessionId), this.sessionId);
                }

                var storage = this.store.storage;
                // The partial pack file is keyed by pack name, offset and the session's attempt
                // number.
                var file = storage.packFile(session2.state.packName, session2.state.offset, session2.attempt);
                if (file.exists()) {
                    PackStorage.delete(storage.packFile(session2.state.packName, session2.state.offset, session2.attempt));
                }

                int state2 = session2.state.state;
                // Only states 5 and 6 also delete the pack file named after the pack in the
                // storage directory, so state 4 keeps it.
                if (state2 == 5 || state2 == 6) {
                    var file2 = new File(storage.directory(), session2.state.packName);
                    if (file2.exists()) {
                        PackStorage.delete(new File(storage.directory(), session2.state.packName));
                    }
                }
                break;
        }

        return null;
    }

}
