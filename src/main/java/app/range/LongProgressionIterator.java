/*
 * Yields boxed long values from first toward last by step, with the same end logic as the int
 * iterator. hasNext is worked out once in the constructor. It is cleared when the final element is
 * returned, and one more call then throws NoSuchElementException. Removal is rejected.
 */
package app.range;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class LongProgressionIterator implements Iterator, KMappedMarker {
    public final long step;
    public final long finalElement;
    public boolean hasNext;
    public long next;

    public LongProgressionIterator(long first, long last, long step) {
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
        // When the progression is empty, next is set to last and hasNext is false, so the first
        // call throws.
        this.next = !hasNext ? last : first;
    }

    public final Object nextLong() {
        long value = this.next;
        // Stopping depends on stepping landing exactly on finalElement. For example, 0 to 2 with
        // step 1 yields 0, 1, 2.
        if (value == this.finalElement) {
            if (this.hasNext) {
                this.hasNext = false;
            } else {
                throw new NoSuchElementException();
            }
        } else {
            this.next = this.step + value;
        }
        // The value is boxed because the untyped Iterator interface returns Object.
        return Long.valueOf(value);
    }

    public final void throwReadOnly() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean hasNext() {
        return this.hasNext;
    }

    @Override
    public final Object next() {
        return nextLong();
    }

    @Override
    public final void remove() {
        // throwReadOnly always throws UnsupportedOperationException, so this read-only iterator
        // never removes anything.
        throwReadOnly();
        throw null;
    }
}
