/*
 * Immutable pack entry adding an error code and a millisecond delay to the pack id and slice.
 */
package app.archive;

public final class ErrorWithDelay extends AbstractPackEntry {
    public final int errorCode;
    public final long delayMillis;

    public ErrorWithDelay(int packId, int errorCode, long delayMillis, String slice) {
        super(packId, slice);
        this.errorCode = errorCode;
        this.delayMillis = delayMillis;
    }
}
