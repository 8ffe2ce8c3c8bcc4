package productfilter;

/**
 * What the product filter dialog reports: an applied selection (OnApplyFilterEvent) or a reset
 * (ResetFilterEvent).
 */
public interface ProductFilterAction {
}
