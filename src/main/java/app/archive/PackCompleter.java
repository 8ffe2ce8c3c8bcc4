/*
 * Marks the session for a named pack as state 4 after deleting its partial pack file, running as a
 * StoreTask against the session store. execute finds the session by pack name through a
 * SessionStoreTask in mode 3, whose result is a map keyed by name.
 */
package app.archive;

import java.util.Arrays;
import java.util.Map;
import tasks.SessionStoreTask;
import util.Strings;

public final class PackCompleter implements StoreTask {
    public final Object packName;
    public Object store;
    public int sessionId;
    public long offset;

    /**
     * This constructor only stores the given object and rejects null; store, sessionId and offset
     * keep their defaults.
     */
    public PackCompleter(com.google.protobuf.w_2 packPojo) {
        this.packName = packPojo;
        if (packPojo != null) {
            return;
        }

        throw new NullPointerException();
    }

    public PackCompleter(ExtractorSessionStoreView store, String packName, int sessionId, long offset) {
        this.store = store;
        this.packName = packName;
        this.sessionId = sessionId;
        this.offset = offset;
    }

    @Override
    public Object execute() {
        var store = (ExtractorSessionStoreView) this.store;
        var packName = (String) this.packName;
        var map = (Map) store.runLocked(new SessionStoreTask(store, Arrays.asList(packName), 3));
        var session = (SessionEntry) map.get(packName);

        // A missing or terminal session (state 4, 5 or 6) is logged, and execution stops
        // there.
        if (session == null || session.state.state == 5 || session.state.state == 6 || session.state.state == 4) {
            ExtractorSessionStoreView.LOGGER.log(Strings.concat("Could not find pack ", packName, " while trying to complete it"), new Object[0]);
            return null;
        }

        var storage = store.storage;
        // The file is identified by the pack name, the offset and the sessionId given to this
        // task.
        var file = storage.packFile(packName, this.offset, this.sessionId);
        if (file.exists()) {
            PackStorage.delete(storage.packFile(packName, this.offset, this.sessionId));
        }

        session.state.state = 4;
        return null;
    }
}
