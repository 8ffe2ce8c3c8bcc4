/*
 * Takes a raw archive byte stream in chunks of any size and splits it into entries as the bytes
 * arrive. ZipEntryReader consumes header bytes. Stored entries (compression method 0) that are not
 * directories go to their own file under outputDir, while other entries' headers and data go
 * through EntryWriter. remainingBytes and entryOffset carry progress from one write call to the
 * next, so an entry may span many calls and one call may hold several entries.
 */
package app.archive;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class ExtractorOutputStream extends OutputStream {
    public final File outputDir;
    public final EntryWriter fileWriter;
    public final ZipEntryReader parser = new ZipEntryReader();
    public ArchiveEntry currentEntry;
    public FileOutputStream currentStream;
    /**
     * Data bytes of the current entry still to come; when both this and entryOffset are zero, the
     * next bytes start a new header.
     */
    public long remainingBytes;
    /**
     * Write position for bytes after a trailer header; once set to a non-empty header's length it
     * stays nonzero, so no further headers are parsed.
     */
    public long entryOffset;

    public ExtractorOutputStream(File outputDir, EntryWriter fileWriter) {
        this.outputDir = outputDir;
        this.fileWriter = fileWriter;
    }

    @Override
    public void write(int b) throws IOException {
        this.write(new byte[]{(byte) b}, 0, 1);
    }

    @Override
    public void write(byte[] b) throws IOException {
        this.write(b, 0, b.length);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        while (len > 0) {
            if (this.remainingBytes == 0 && this.entryOffset == 0) {
                int read = this.parser.readInto(off, len, b);
                // A result of -1 ends the loop, and the rest of this buffer is left unprocessed.
                if (read == -1) {
                    break;
                }

                off += read;
                len -= read;
                this.currentEntry = this.parser.toEntry();

                if (this.currentEntry.isTrailer) {
                    this.remainingBytes = 0;
                    this.fileWriter.writeBlock(currentEntry.headerBytes.length, currentEntry.headerBytes);
                    this.entryOffset = currentEntry.headerBytes.length;
                } else if (this.currentEntry.compressionMethod == 0) {
                    if (this.currentEntry.name == null || !this.currentEntry.name.endsWith("/")) {
                        this.fileWriter.writeHeader(this.currentEntry.headerBytes);
                        // The check below appends a separator so that a sibling directory such as
                        // out2 does not pass as lying inside out.
                        var destFile = new File(this.outputDir, currentEntry.name);
                        // Refuse entries whose name points outside the output directory.
                        if (!destFile.getCanonicalPath().startsWith(this.outputDir.getCanonicalPath() + File.separator)) {
                            throw new IOException("Entry is outside of the target directory: " + currentEntry.name);
                        }
                        destFile.getParentFile().mkdirs();

                        this.remainingBytes = this.currentEntry.dataSize;
                        this.currentStream = new FileOutputStream(destFile);
                    } else {
                        this.fileWriter.writeBlock(currentEntry.headerBytes.length, currentEntry.headerBytes);
                        this.remainingBytes = this.currentEntry.dataSize;
                    }
                } else {
                    this.fileWriter.writeBlock(currentEntry.headerBytes.length, currentEntry.headerBytes);
                    this.remainingBytes = this.currentEntry.dataSize;
                }
            }

            if (this.currentEntry.name != null && this.currentEntry.name.endsWith("/")) {
                continue;
            }

            int bytesToRead;

            if (this.currentEntry.isTrailer) {
                // Everything after a trailer header is appended to the writer as it arrives.
                bytesToRead = len;
                this.fileWriter.writeAt(this.entryOffset, b, off, bytesToRead);
                this.entryOffset += bytesToRead;
                off += bytesToRead;
                len -= bytesToRead;
                continue;
            }

            if (this.currentEntry.compressionMethod == 0) {
                // The cast cannot overflow because the minimum is at most len, an int. The file is
                // closed as soon as the entry's data is complete.
                bytesToRead = (int) Math.min(len, this.remainingBytes);
                this.currentStream.write(b, off, bytesToRead);
                this.remainingBytes -= bytesToRead;
                if (this.remainingBytes == 0) {
                    this.currentStream.close();
                }
            } else {
                bytesToRead = (int) Math.min(len, this.remainingBytes);
                // Data lands right after the header: with a 30-byte header, dataSize 100 and 60
                // bytes remaining, the next chunk goes to 30 + 100 - 60 = 70.
                var offset = this.currentEntry.headerBytes.length + this.currentEntry.dataSize - this.remainingBytes;
                this.fileWriter.writeAt(offset, b, off, bytesToRead);
                this.remainingBytes -= bytesToRead;
            }

            off += bytesToRead;
            len -= bytesToRead;
        }
    }

    @Override
    public void close() throws IOException {
        if (this.currentStream != null) {
            this.currentStream.close();
        }
    }

}
