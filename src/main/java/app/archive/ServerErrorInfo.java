/*
 * Immutable pack entry adding an error code, a retry-after value and a message to the pack id and
 * slice.
 */
package app.archive;

public final class ServerErrorInfo extends AbstractPackEntry {
    public final int errorCode;
    public final long retryAfter;
    public final String message;

    public ServerErrorInfo(int packId, String slice, int errorCode, long retryAfter, String message) {
        super(packId, slice);
        this.errorCode = errorCode;
        this.retryAfter = retryAfter;
        this.message = message;
    }
}
