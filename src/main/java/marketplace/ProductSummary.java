/*
 * Immutable product record with eight required text fields and a list of product pages. It is the
 * element type ProductListFilter filters by categoryTitle or brand. The constructor rejects a null
 * for any of the eight strings before any field is set. equals, hashCode and toString cover the
 * same nine fields, so two summaries that compare equal produce the same hash.
 */
package marketplace;

import utils.CommonUtils;
import format.StringFormatter;
import text.StringBuilderUtils;

import java.util.ArrayList;
import java.util.List;

public final class ProductSummary {
    public final String brand;
    public final String categoryTitle;
    public final String gender;
    public final String id;
    public final String imageUrl;
    public final String storeIconUrl;
    public final String storeName;
    public final String title;
    /**
     * The list passed to the constructor is stored as is, so later changes to that list show
     * through this field.
     */
    public final List productPages;

    /**
     * Only the eight strings are checked for null; productPages is assigned as passed.
     */
    public ProductSummary(String id, String title, String imageUrl, String storeName, String storeIconUrl, String categoryTitle, String brand, String gender, ArrayList productPages) {
        CommonUtils.checkParameterNotNull(id, "id");
        CommonUtils.checkParameterNotNull(title, "title");
        CommonUtils.checkParameterNotNull(imageUrl, "imageUrl");
        CommonUtils.checkParameterNotNull(storeName, "storeName");
        CommonUtils.checkParameterNotNull(storeIconUrl, "storeIconUrl");
        // categoryTitle and brand are the lookup keys in ProductListFilter, so their exact text
        // decides whether a product matches a filter entry.
        CommonUtils.checkParameterNotNull(categoryTitle, "categoryTitle");
        CommonUtils.checkParameterNotNull(brand, "brand");
        CommonUtils.checkParameterNotNull(gender, "gender");
        this.id = id;
        this.title = title;
        this.imageUrl = imageUrl;
        this.storeName = storeName;
        this.storeIconUrl = storeIconUrl;
        this.categoryTitle = categoryTitle;
        this.brand = brand;
        this.gender = gender;
        this.productPages = productPages;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ProductSummary) {
                ProductSummary productSummary = (ProductSummary) obj;
                // Compares the fields in declaration order, and the first mismatch ends the check.
                return CommonUtils.equalsNullSafe(this.id, productSummary.id) && CommonUtils.equalsNullSafe(this.title, productSummary.title) && CommonUtils.equalsNullSafe(this.imageUrl, productSummary.imageUrl) && CommonUtils.equalsNullSafe(this.storeName, productSummary.storeName) && CommonUtils.equalsNullSafe(this.storeIconUrl, productSummary.storeIconUrl) && CommonUtils.equalsNullSafe(this.categoryTitle, productSummary.categoryTitle) && CommonUtils.equalsNullSafe(this.brand, productSummary.brand) && CommonUtils.equalsNullSafe(this.gender, productSummary.gender) && CommonUtils.equalsNullSafe(this.productPages, productSummary.productPages);
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Seeds with id times 31, feeds title through gender into combineHash with factor 31 from
        // the innermost call outward, then adds the page list's hash.
        return StringBuilderUtils.combineHash(this.gender, StringBuilderUtils.combineHash(this.brand, StringBuilderUtils.combineHash(this.categoryTitle, StringBuilderUtils.combineHash(this.storeIconUrl, StringBuilderUtils.combineHash(this.storeName, StringBuilderUtils.combineHash(this.imageUrl, StringBuilderUtils.combineHash(this.title, this.id.hashCode() * 31, 31), 31), 31), 31), 31), 31), 31) + this.productPages.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ProductSummary(id=");
        sb.append(this.id);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", imageUrl=");
        sb.append(this.imageUrl);
        sb.append(", storeName=");
        sb.append(this.storeName);
        sb.append(", storeIconUrl=");
        sb.append(this.storeIconUrl);
        sb.append(", categoryTitle=");
        sb.append(this.categoryTitle);
        sb.append(", brand=");
        sb.append(this.brand);
        sb.append(", gender=");
        sb.append(this.gender);
        sb.append(", productPages=");
        // The page list is appended with its own toString, followed by the closing parenthesis.
        return StringFormatter.appendValue(sb, this.productPages, ')');
    }
}
