/*
 * A closed long range with step 1 that defines equality, hashing, containment and text form from
 * first and last.
 */
package app.range;

public final class LongRange extends LongProgression {
    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof LongRange)) {
            return false;
        }
        // As with IntRange, any two empty ranges are equal regardless of bounds.
        if (isEmpty() && ((LongRange) obj).isEmpty()) {
            return true;
        }
        LongRange longRange = (LongRange) obj;
        return this.first == longRange.first && this.last == longRange.last;
    }

    public final boolean contains(long value) {
        // The test is inclusive at both ends, so 1..3 contains 1 and 3.
        return this.first <= value && value <= this.last;
    }

    @Override
    public final int hashCode() {
        if (isEmpty()) {
            return -1;
        }
        // Each long is folded to 32 bits by xoring its high and low halves, and the result is
        // combined as 31 times first plus last.
        return (int) ((this.last ^ (this.last >>> 32)) + (31 * (this.first ^ (this.first >>> 32))));
    }

    public final boolean isEmpty() {
        return this.first > this.last;
    }

    @Override
    public final String toString() {
        return this.first + ".." + this.last;
    }

    public LongRange(long first, long last) {
        super(first, last);
    }
}
