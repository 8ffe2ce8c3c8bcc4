package registry;

/**
 * One registration of DataHolder kind 18 (Glide's ResourceDecoderRegistry.Entry, private in the
 * library): a decoder reads supertype (or a subclass) and gives subtype.
 */
public final class TypeEntry {
    public final Class<?> supertype;
    public final Class<?> subtype;

    public TypeEntry(final Class<?> supertype, final Class<?> subtype) {
        this.supertype = supertype;
        this.subtype = subtype;
    }
}
