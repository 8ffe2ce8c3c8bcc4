/*
 * Immutable state for one product item: the ProductItemData plus a container view state, a shimmer
 * loading layout, a loading view, and price and description texts. equals compares all six parts
 * in full. hashCode walks them in declaration order with factor 31, and toString lists them in
 * that same order.
 */
package main;

import kotlin.jvm.internal.Intrinsics;
import app.ui.state2.ShimmerLayoutUiState;
import app.ui.state2.TextUiState;
import app.ui.state2.ViewUiState;
import text.StringBuilderUtils;

public final class ProductItemState {
    public final ProductItemData data;
    public final ViewUiState containerUiState;

    /**
     * Only its isEnabled flag reaches hashCode; equals still uses the full object.
     */
    public final ShimmerLayoutUiState loadingLayoutUiState;

    public final ViewUiState loadingViewUiState;

    public final TextUiState priceTextUiState;

    public final TextUiState descriptionTextUiState;

    public ProductItemState(
            ProductItemData data,
            ViewUiState containerUiState,
            ShimmerLayoutUiState loadingLayoutUiState,
            ViewUiState loadingViewUiState,
            TextUiState priceTextUiState,
            TextUiState descriptionTextUiState
    ) {
        this.data = data;

        this.containerUiState = containerUiState;
        this.loadingLayoutUiState = loadingLayoutUiState;
        this.loadingViewUiState = loadingViewUiState;

        this.priceTextUiState = priceTextUiState;
        this.descriptionTextUiState = descriptionTextUiState;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProductItemState)) {
            return false;
        }
        ProductItemState productItemState = (ProductItemState) other;
        // Checks follow the field order, and the first mismatch ends the comparison.
        return Intrinsics.areEqual(this.data, productItemState.data)
                && Intrinsics.areEqual(this.containerUiState, productItemState.containerUiState)
                && Intrinsics.areEqual(this.loadingLayoutUiState, productItemState.loadingLayoutUiState)
                && Intrinsics.areEqual(this.loadingViewUiState, productItemState.loadingViewUiState)
                && Intrinsics.areEqual(this.priceTextUiState, productItemState.priceTextUiState)
                && Intrinsics.areEqual(this.descriptionTextUiState, productItemState.descriptionTextUiState);
    }

    @Override
    public final int hashCode() {
        // Every field is dereferenced, so a null in any of them throws NullPointerException; data
        // in turn hashes its own id.
        int result = this.data.hashCode() * 31;
        result = (this.containerUiState.hashCode() + result) * 31;
        // StringBuilderUtils.mixHash receives the boolean, the running total and 31, in place of
        // the shimmer state's full hashCode.
        result = StringBuilderUtils.mixHash(this.loadingLayoutUiState.isEnabled, result, 31);
        result = (this.loadingViewUiState.hashCode() + result) * 31;
        result = (this.priceTextUiState.hashCode() + result) * 31;
        // The last field is added without the trailing multiply by 31 that each earlier step
        // applies.
        return this.descriptionTextUiState.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "ProductItemState(data=" + this.data + ", containerUiState=" + this.containerUiState + ", loadingLayoutUiState=" + this.loadingLayoutUiState
                + ", loadingViewUiState=" + this.loadingViewUiState + ", priceTextUiState=" + this.priceTextUiState + ", descriptionTextUiState=" + this.descriptionTextUiState + ")";
    }
}
