/*
 * A closed int range that defines equality, hashing, containment and text form from its first and
 * last bounds.
 */
package app.range;

import kotlin.ranges.IntProgression;

public final class IntRange extends IntProgression {
    /**
     * Start 1 above end 0 makes isEmpty true.
     */
    public static final IntRange EMPTY = new IntRange(1, 0, 1);

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof IntRange)) {
            return false;
        }
        // All empty ranges count as equal whatever their bounds, so 1..0 equals 5..2.
        if (isEmpty() && ((IntRange) obj).isEmpty()) {
            return true;
        }
        IntRange intRange = (IntRange) obj;
        return getFirst() == intRange.getFirst() && getLast() == intRange.getLast();
    }

    public final boolean contains(int value) {
        // The check compares against the bounds only and ignores step.
        return getFirst() <= value && value <= getLast();
    }

    @Override
    public final int hashCode() {
        if (isEmpty()) {
            // Every empty range returns the same hash, -1, which keeps hashCode consistent with
            // equals.
            return -1;
        }
        return (getFirst() * 31) + getLast();
    }

    @Override
    public final boolean isEmpty() {
        return getFirst() > getLast();
    }

    @Override
    public final String toString() {
        return getFirst() + ".." + getLast();
    }

    public IntRange(int start, int end, int step) {
        super(start, end, step);
    }
}
