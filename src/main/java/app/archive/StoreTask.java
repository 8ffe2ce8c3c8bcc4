/*
 * Unit of work that ExtractorSessionStoreView.runLocked runs under its lock.
 */
package app.archive;

public interface StoreTask {
    Object execute();
}
