package recycle;

/**
 * A pooled key of DataHolder kind 15 (Glide's package-private Poolable): offer() hands the key
 * back to its pool once the map holds an equal one.
 */
public interface EntryKey {
    void offer();
}
