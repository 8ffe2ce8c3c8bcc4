/*
 * Base for long progressions with a fixed step of 1; iterator hands the stored bounds to
 * LongProgressionIterator.
 */
package app.range;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Iterator;

public abstract class LongProgression implements Iterable, KMappedMarker {
    public final long first;
    public final long last;
    public final long step;

    public LongProgression(long first, long last) {
        this.first = first;
        // Align the last element to the step of 1
        long lastMod = last % 1;
        if (lastMod < 0) {
            lastMod += 1;
        }
        long firstMod = first % 1;
        if (firstMod < 0) {
            firstMod += 1;
        }
        // With a step of 1, every remainder modulo 1 is 0, so diff is always 0 and last stays as
        // given.
        long diff = (lastMod - firstMod) % 1;
        if (diff < 0) {
            diff += 1;
        }
        if (first < last) {
            last -= diff;
        }
        this.last = last;
        this.step = 1;
    }

    @Override
    public final Iterator iterator() {
        // Each call creates a fresh iterator, so several passes over the same progression do not
        // share position.
        return new LongProgressionIterator(this.first, this.last, this.step);
    }
}
