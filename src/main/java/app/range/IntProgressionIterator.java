/*
 * Walks an int progression from first toward last by step, working out up front whether any
 * element exists. nextInt hands out the stored value, then either advances by step or, on reaching
 * the final element, clears hasNext so the next call throws.
 */
package app.range;

import kotlin.collections.IntIterator;

import java.util.NoSuchElementException;

public final class IntProgressionIterator extends IntIterator {
    public final int step;
    public final int finalElement;
    public boolean hasNext;
    public int next;

    public IntProgressionIterator(int first, int last, int step) {
        this.step = step;
        this.finalElement = last;
        boolean hasNext = true;
        if (step > 0) {
            if (first > last) {
                hasNext = false;
            }
        } else {
            if (first < last) {
                hasNext = false;
            }
        }
        this.hasNext = hasNext;
        // With nothing to yield, next is parked at last and hasNext is false, so the first nextInt
        // call throws.
        this.next = !hasNext ? last : first;
    }

    @Override
    public final int nextInt() {
        int value = this.next;
        // The sequence ends only when a value equals finalElement exactly. For example, 1, 3, step
        // 1 yields 1, 2, 3 and then stops.
        if (value == this.finalElement) {
            if (this.hasNext) {
                this.hasNext = false;
            } else {
                throw new NoSuchElementException();
            }
        } else {
            this.next = this.step + value;
        }
        return value;
    }

    @Override
    public final boolean hasNext() {
        return this.hasNext;
    }
}
