package support;

/**
 * The hex digits and the shared 64-character buffer DataHolder kind 16 writes a SHA-256 digest
 * into (Glide's Util keeps these private).
 */
public final class HexUtils {
    public static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();
    public static final char[] buffer = new char[64];

    private HexUtils() {
    }
}
