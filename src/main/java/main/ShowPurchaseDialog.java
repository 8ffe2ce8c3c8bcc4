/*
 * LookupContinuationE variant carrying a user id and billing ProductDetails, with value equality
 * on both fields.
 */
package main;

import kotlin.jvm.internal.Intrinsics;
import com.android.billingclient.api.ProductDetails;

public final class ShowPurchaseDialog extends LookupContinuationE {
    public final String userId;
    /**
     * Unlike ProductItemData, hashCode here has no null guard for productDetails. A null value
     * throws NullPointerException there, while equals would still compare it.
     */
    public final ProductDetails productDetails;

    public ShowPurchaseDialog(String userId, ProductDetails productDetails) {
        super();

        this.userId = userId;

        this.productDetails = productDetails;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ShowPurchaseDialog)) {
            return false;
        }
        ShowPurchaseDialog showPurchaseDialog = (ShowPurchaseDialog) other;
        // Two instances with the same userId and equal ProductDetails are equal, so they also hash
        // alike.
        return Intrinsics.areEqual(this.userId, showPurchaseDialog.userId) && Intrinsics.areEqual(this.productDetails, showPurchaseDialog.productDetails);
    }

    @Override
    public final int hashCode() {
        return (this.userId.hashCode() * 31) + this.productDetails.hashCode();
    }

    @Override
    public final String toString() {
        return "ShowPurchaseDialog(userId=" + this.userId + ", productDetails=" + this.productDetails + ")";
    }
}
