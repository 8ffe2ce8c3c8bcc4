/*
 * Parses ZIP local file headers that arrive in arbitrary chunks. readInto buffers bytes until the
 * fixed 30-byte part is present and decodes the signature, sizes and name length. It then buffers
 * until the name and extra field are complete. toEntry snapshots the header and resets the state
 * for the next one.
 */
package app.archive;

import java.util.Arrays;

public final class ZipEntryReader {

    public byte[] buffer = new byte[4096];
    public int filled = 0;
    public String entryName = null;
    public int nameLength = -1;
    public long compressedSize = -1L;
    public int compressionMethod = -1;
    public long signature = -1L;
    public boolean invalidSignature = false;
    public int nextHeaderOffset = 30;

    /**
     * Returns the bytes of data used, or -1 when data ran out first, in which case all of it was
     * kept. E.g. 10 bytes give -1; a next call with 40 bytes takes 20 to reach 30, then what the
     * name and extra field need.
     */
    public final int readInto(int offset, int length, byte[] data) {
        int headerConsumed = fillBuffer(30, data, offset, length);
        if (headerConsumed == -1) {
            return -1;
        }
        if (signature == -1L) {
            signature = AppUtils.readUnsignedShort(0, buffer) | (AppUtils.readUnsignedShort(2, buffer) << 16) & 0xFFFFFFFFL;
            // 0x04034b50: local file header signature
            if (signature == 67324752L) {
                invalidSignature = false;
                compressedSize = AppUtils.readUnsignedShort(18, buffer) | (AppUtils.readUnsignedShort(20, buffer) << 16) & 0xFFFFFFFFL;
                compressionMethod = AppUtils.readUnsignedShort(8, buffer);
                nameLength = AppUtils.readUnsignedShort(26, buffer);
                int extraLength = AppUtils.readUnsignedShort(28, buffer);
                nextHeaderOffset = 30 + nameLength + extraLength;
                int bufLen = buffer.length;
                // Doubles until the header fits: a 5000-byte name and no extra field need 5030
                // bytes, so 4096 becomes 8192.
                if (bufLen < nextHeaderOffset) {
                    do {
                        bufLen += bufLen;
                    } while (bufLen < nextHeaderOffset);
                    buffer = Arrays.copyOf(buffer, bufLen);
                }
            } else {
                invalidSignature = true;
            }
        }
        int totalConsumed = fillBuffer(nextHeaderOffset, data, offset + headerConsumed, length - headerConsumed);
        if (totalConsumed == -1) {
            return -1;
        }
        totalConsumed += headerConsumed;
        if (!invalidSignature && entryName == null) {
            entryName = new String(buffer, 30, nameLength);
        }
        return totalConsumed;
    }

    /**
     * Returns -1 while still short of size, else the count copied now, which is 0 if size was
     * already met.
     */
    public final int fillBuffer(int size, byte[] data, int dataOffset, int dataLength) {
        if (filled < size) {
            int copied = Math.min(dataLength, size - filled);
            System.arraycopy(data, dataOffset, buffer, filled, copied);
            filled += copied;
            boolean isIncomplete = (filled < size);
            return isIncomplete ? -1 : copied;
        }
        return 0;
    }

    /**
     * An incomplete header keeps its state for further input, and its fourth argument is true.
     */
    public final ZipHeaderRecord toEntry() {
        if (filled < nextHeaderOffset) {
            return new ZipHeaderRecord(compressionMethod, compressedSize, entryName, true, invalidSignature,
                    Arrays.copyOf(buffer, filled));
        }
        ZipHeaderRecord entry = new ZipHeaderRecord(compressionMethod, compressedSize, entryName, false, invalidSignature,
                Arrays.copyOf(buffer, nextHeaderOffset));
        filled = 0;
        nameLength = -1;
        signature = -1L;
        invalidSignature = false;
        nextHeaderOffset = 30;
        compressedSize = -1L;
        compressionMethod = -1;
        entryName = null;
        return entry;
    }
}
