/*
 * Signals that the input ended before a read got the bytes it expected.
 */
package image.decode;

import java.io.IOException;

public final class UnexpectedEofException extends IOException {
    public UnexpectedEofException() {
        super("Unexpectedly reached end of a file");
    }
}
