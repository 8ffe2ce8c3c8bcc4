package parser;

/**
 * The four bytes at position as a big-endian int: an MPEG start code when they begin 00 00 01
 * (ExoPlayer's PsBinarySearchSeeker.peekIntAtPosition is private).
 */
public final class StartCodeReader {
    private StartCodeReader() {
    }

    public static int readStartCode(final int position, final byte[] data) {
        return (data[position] & 0xFF) << 24
                | (data[position + 1] & 0xFF) << 16
                | (data[position + 2] & 0xFF) << 8
                | (data[position + 3] & 0xFF);
    }
}
