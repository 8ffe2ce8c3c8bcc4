/*
 * Reads a series of files as one stream, in enumeration order. currentStream holds the open file.
 * openNextFile closes it before opening the next file, and sets it to null once the files run out,
 * which both read methods treat as end of data. The constructor opens the first file.
 */
package app.archive;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;

public final class SequentialFileInputStream extends InputStream {
    public FileInputStream currentStream;
    public final Enumeration files;

    public SequentialFileInputStream(Enumeration files) throws IOException {
        this.files = files;
        openNextFile();
    }

    public final void openNextFile() throws IOException {
        InputStream inputStream = this.currentStream;
        if (inputStream != null) {
            inputStream.close();
        }
        if (this.files.hasMoreElements()) {
            this.currentStream = new FileInputStream((File)this.files.nextElement());
        } else {
            this.currentStream = null;
        }
    }

    @Override
    public final int read() throws IOException {
        // Loops so that empty files are skipped until a byte is found or no files remain.
        while (true) {
            InputStream inputStream = this.currentStream;
            if (inputStream == null) {
                return -1;
            }
            int b = inputStream.read();
            if (b != -1) {
                return b;
            }
            openNextFile();
        }
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        if (this.currentStream == null) {
            return -1;
        }
        buffer.getClass();
        if (offset < 0 || length < 0 || length > buffer.length - offset) {
            throw new IndexOutOfBoundsException();
        }
        // A bulk read never spans two files: it returns what the current file gives, and a result
        // of zero or less moves to the next file.
        if (length != 0) {
            do {
                int read = currentStream.read(buffer, offset, length);
                if (read > 0) {
                    return read;
                }
                openNextFile();
            } while (this.currentStream != null);
            return -1;
        }
        return 0;
    }

    @Override
    public final void close() throws IOException {
        super.close();
        InputStream inputStream = this.currentStream;
        if (inputStream != null) {
            inputStream.close();
            this.currentStream = null;
        }
    }
}
