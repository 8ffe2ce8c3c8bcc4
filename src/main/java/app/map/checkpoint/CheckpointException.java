/*
 * Declares a checked throwable with no members beyond those inherited from Throwable.
 */
package app.map.checkpoint;

public final class CheckpointException extends Throwable {
}
