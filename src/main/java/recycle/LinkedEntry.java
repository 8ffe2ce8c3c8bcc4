package recycle;

import java.util.ArrayList;

/**
 * One key's entry in DataHolder kind 15's circular list (Glide's GroupedLinkedMap.LinkedEntry,
 * package-private in the library): the values stored under key, newest last. A new entry links
 * to itself.
 */
public final class LinkedEntry {
    public final Object key;
    public ArrayList values;
    public LinkedEntry next;
    public LinkedEntry prev;

    public LinkedEntry(final Object key) {
        this.key = key;
        this.next = this;
        this.prev = this;
    }
}
