/*
 * Walks and writes keyed entries inside a Parcel region from start to end. beginEntry writes each
 * entry as a size placeholder followed by its key. On the next beginEntry, it patches the previous
 * entry's size, measured from that entry's header to the current write position. seekKey reads
 * headers forward, skipping each entry by its stored size, until it hits or passes the wanted key.
 * fork opens a nested cursor on the same parcel that shares the three maps and indents the prefix
 * by two spaces.
 */
package app.parcel;

import android.os.Parcel;
import android.util.SparseIntArray;

import strings.StringBuilderUtils;

import collection.KeyValueMap;

public final class ParcelCursor extends FlagsFetchContinuation {
    public final int end;
    /**
     * Key of the last header read by seekKey; -1 until the first one.
     */
    public int nextKey;
    /**
     * Maps each entry key to the parcel position of its size header, so beginEntry can patch the
     * size later.
     */
    public final SparseIntArray positions = new SparseIntArray();
    public final String prefix;
    public final Parcel parcel;
    /**
     * Read offset of the next unread entry header, kept apart from the parcel's own data position.
     */
    public int position;
    public final int start;
    /**
     * Key of the entry still waiting for its size, not a position; -1 means no entry is open.
     */
    public int headerStart = -1;

    public ParcelCursor(
            Parcel parcel, int start, int end, String prefix,
            KeyValueMap keys, KeyValueMap values, KeyValueMap types) {
        super(keys, values, types);
        this.nextKey = -1;
        this.parcel = parcel;
        this.start = start;
        this.end = end;
        this.position = start;
        this.prefix = prefix;
    }

    public ParcelCursor(Parcel parcel) {
        // Covers the parcel from its current data position to its data size, with fresh maps and
        // an empty prefix.
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new KeyValueMap(), new KeyValueMap(), new KeyValueMap());
    }

    @Override
    public ParcelCursor fork() {
        Parcel parcel = this.parcel;
        int dataPosition = parcel.dataPosition();
        int forkEnd = this.position;
        int end = this.end;
        // Nothing has been read yet, so the child gets the parent's whole remaining range.
        if (forkEnd == this.start) {
            forkEnd = end;
        }
        // The child starts where the parcel is now and ends at this.position, which seekKey has
        // moved past the found entry. For example, with an entry at 100 of size 40, the parcel
        // sits at 108 after its header, giving a child range of 108 to 140.
        ParcelCursor parcelCursor = new ParcelCursor(parcel, dataPosition, forkEnd, StringBuilderUtils.concat(new StringBuilder(), this.prefix, "  "), this.keys, this.values, this.types);
        return parcelCursor;
    }

    @Override
    public boolean seekKey(int key) {
        while (true) {
            int position = this.position;
            int end = this.end;
            boolean found = true;
            // At the end of the region, success depends only on the last header read.
            if (position >= end) {
                if (this.nextKey != key) {
                    found = false;
                }
                return found;
            }
            int nextKey = this.nextKey;
            if (nextKey == key) {
                return true;
            }
            // Keys are ordered by their decimal text, not their numeric value. For example, when
            // seeking 9 with nextKey 10, "10" sorts before "9", so scanning goes on. The starting
            // "-1" sorts before any digit, so the first call always reads a header.
            if (String.valueOf(nextKey).compareTo(String.valueOf(key)) > 0) {
                return false;
            }
            // Each entry starts with its size followed by its key.
            int entryStart = this.position;
            Parcel parcel = this.parcel;
            parcel.setDataPosition(entryStart);
            int readInt = parcel.readInt();
            this.nextKey = parcel.readInt();
            // The stored size counts from the start of the header, so this skips the two header
            // ints and the body together. The parcel itself is left just past the key, ready to
            // read that entry's body.
            this.position += readInt;
        }
    }

    @Override
    public void beginEntry(int key) {
        int previousKey = this.headerStart;
        SparseIntArray positions = this.positions;
        Parcel parcel = this.parcel;
        // Skipped on the first entry; an entry gets its size only when the next one begins.
        if (previousKey >= 0) {
            // Write the size of the previous entry into its header.
            int headerPosition = positions.get(previousKey);
            int dataPosition = parcel.dataPosition();
            parcel.setDataPosition(headerPosition);
            // For example, with a header at 20 and writing now at 52, the size 32 is stored at 20.
            // The write position is then restored to 52.
            parcel.writeInt(dataPosition - headerPosition);
            parcel.setDataPosition(dataPosition);
        }
        this.headerStart = key;
        positions.put(key, parcel.dataPosition());
        // Placeholder size, overwritten when the next entry begins.
        parcel.writeInt(0);
        parcel.writeInt(key);
    }
}
