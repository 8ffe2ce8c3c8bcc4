/*
 * Streams one ByteRange out of a RingFile. The constructor starts 4 bytes past range.position and
 * allows range.length bytes; both read methods advance position through wrapPosition and count
 * down remaining, returning -1 once it is spent.
 */
package app.report;

import java.io.IOException;
import java.io.InputStream;

public final class RangeInputStream extends InputStream {
    public final RingFile store;
    public int position;
    public int remaining;

    @Override // java.io.InputStream
    public final int read(byte[] buffer, int offset, int count) throws IOException {
        if (buffer == null) {
            throw new NullPointerException("buffer");
        }
        // The OR is negative when either value is negative, since it keeps the sign bit; the
        // second test keeps offset + count within the buffer.
        if ((offset | count) < 0 || count > buffer.length - offset) {
            throw new ArrayIndexOutOfBoundsException();
        }
        int i = this.remaining;
        if (i <= 0) {
            return -1;
        }
        // Requests past the range are shortened: remaining 5 and count 8 read and return 5, and
        // the next call returns -1.
        if (count > i) {
            count = i;
        }
        this.store.ringRead(this.position, buffer, offset, count);
        RingFile ringFile = this.store;
        this.position = ringFile.wrapPosition(this.position + count);
        this.remaining -= count;
        return count;
    }

    @Override // java.io.InputStream
    public final int read() throws IOException {
        if (this.remaining == 0) {
            return -1;
        }
        RingFile ringFile = this.store;
        ringFile.file.seek(this.position);
        int iRead = ringFile.file.read();
        this.position = this.store.wrapPosition(this.position + 1);
        this.remaining--;
        return iRead;
    }

    public RangeInputStream(RingFile store, ByteRange range) {
        this.store = store;
        this.position = store.wrapPosition(range.position + 4);
        this.remaining = range.length;
    }
}
