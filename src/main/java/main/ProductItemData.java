/*
 * Immutable pairing of an id with optional billing ProductDetails, compared and hashed on both
 * fields.
 */
package main;

import kotlin.jvm.internal.Intrinsics;
import com.android.billingclient.api.ProductDetails;

public final class ProductItemData {
    public final String id;
    /**
     * May be null: equals and hashCode both allow it, and a null contributes 0 to the hash.
     */
    public final ProductDetails productDetails;

    public ProductItemData(String id, ProductDetails productDetails) {
        this.id = id;
        this.productDetails = productDetails;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProductItemData)) {
            return false;
        }
        ProductItemData productItemData = (ProductItemData) other;
        return Intrinsics.areEqual(this.id, productItemData.id) && Intrinsics.areEqual(this.productDetails, productItemData.productDetails);
    }

    @Override
    public final int hashCode() {
        // id has no null guard, so a null id throws here even though equals would accept it.
        // Example: id "a" with null details hashes to 97 * 31 = 3007.
        return (this.id.hashCode() * 31) + (this.productDetails == null ? 0 : this.productDetails.hashCode());
    }

    @Override
    public final String toString() {
        return "ProductItemData(id=" + this.id + ", productDetails=" + this.productDetails + ")";
    }
}
