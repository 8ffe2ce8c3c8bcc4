/*
 * Immutable pair of an int position and length with no range check; EMPTY is the zero pair, and
 * toString prints both values.
 */
package app.report;

public final class ByteRange {
    public static final ByteRange EMPTY = new ByteRange(0, 0);
    public final int position;
    public final int length;

    public ByteRange(int position, int length) {
        this.position = position;
        this.length = length;
    }

    @Override
    public final String toString() {
        return ByteRange.class.getSimpleName() + "[position = " + this.position + ", length = " + this.length + "]";
    }
}
