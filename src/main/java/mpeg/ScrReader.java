/*
 * Peeks nine bytes of a pack header, checks their marker bits and assembles the clock reference
 * from them. The buffer position is unchanged on every return path.
 */
package mpeg;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.util.ParsableByteArray;

/**
 * Reads the system clock reference of an MPEG program-stream pack header (ExoPlayer's
 * PsDurationReader.readScrValueFromPack; that class is package-private).
 */
public final class ScrReader {
    private ScrReader() {
    }

    /** The SCR of the pack header at the buffer's position, or C.TIME_UNSET; the position is kept. */
    public static long readScr(final ParsableByteArray packetBuffer) {
        final int originalPosition = packetBuffer.getPosition();
        if (packetBuffer.bytesLeft() < 9) {
            return C.TIME_UNSET;
        }
        final byte[] scrBytes = new byte[9];
        packetBuffer.readBytes(scrBytes, 0, scrBytes.length);
        // Rewinding before the marker check means a rejected header also leaves the position as it
        // was.
        packetBuffer.setPosition(originalPosition);
        if (!checkMarkerBits(scrBytes)) {
            return C.TIME_UNSET;
        }
        return readScrValueFromPackHeader(scrBytes);
    }

    private static boolean checkMarkerBits(final byte[] scrBytes) {
        // Byte 0 must have its top two bits 01 and bit 2 set. Bytes 2, 4, 5 and 8 need the tested
        // bits set, and bytes 6 and 7 are not looked at.
        if ((scrBytes[0] & 0xC4) != 0x44) {
            return false;
        }
        if ((scrBytes[2] & 0x04) != 0x04) {
            return false;
        }
        if ((scrBytes[4] & 0x04) != 0x04) {
            return false;
        }
        if ((scrBytes[5] & 0x01) != 0x01) {
            return false;
        }
        return (scrBytes[8] & 0x03) == 0x03;
    }

    private static long readScrValueFromPackHeader(final byte[] scrBytes) {
        // Three bits of byte 0, two more of byte 0, eight of byte 1, five plus two of byte 2,
        // eight of byte 3 and five of byte 4 give 3+2+8+5+2+8+5 = 33 bits, so bit 32 is the
        // highest the result can have.
        return (((scrBytes[0] & 0b00111000L) >> 3) << 30)
                | ((scrBytes[0] & 0b00000011L) << 28)
                | ((scrBytes[1] & 0xFFL) << 20)
                | (((scrBytes[2] & 0b11111000L) >> 3) << 15)
                | ((scrBytes[2] & 0b00000011L) << 13)
                | ((scrBytes[3] & 0xFFL) << 5)
                | ((scrBytes[4] & 0b11111000L) >> 3);
    }
}
