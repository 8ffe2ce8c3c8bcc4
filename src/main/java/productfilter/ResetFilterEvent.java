/*
 * Stateless reset action, shared through the single INSTANCE.
 */
package productfilter;

public final class ResetFilterEvent implements ProductFilterAction {
    public static final ResetFilterEvent INSTANCE = new ResetFilterEvent();
}
