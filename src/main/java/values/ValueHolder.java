package values;

/**
 * A value and its extra, copied into DataHolder kind 25; defaults is the shared empty holder.
 */
public final class ValueHolder {
    public static final ValueHolder defaults = new ValueHolder(Boolean.FALSE, null);

    public final Object value;
    public final Object extra;

    public ValueHolder(final Object value, final Object extra) {
        this.value = value;
        this.extra = extra;
    }
}
