/*
 * Immutable value holding a page host, its URL and two flags. equals, hashCode and toString all
 * use the same four fields, so pages that compare equal also hash alike.
 */
package marketplace;

import utils.CommonUtils;
import format.StringFormatter;
import text.StringBuilderUtils;

public final class ProductPage {
    public final boolean isActive;
    public final boolean isDefault;
    public final PageHost host;
    public final String url;

    public ProductPage(PageHost host, String url, boolean isActive, boolean isDefault) {
        this.host = host;
        this.url = url;
        this.isActive = isActive;
        this.isDefault = isDefault;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ProductPage) {
                ProductPage productPage = (ProductPage) obj;
                // Host is compared by reference, the URL through a null-tolerant check, and both
                // flags by value.
                if (this.host == productPage.host && CommonUtils.equalsNullSafe(this.url, productPage.url) && this.isActive == productPage.isActive && this.isDefault == productPage.isDefault) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.host.hashCode() * 31;
        // Starts from the host hash times 31, mixes in url and then isActive through combineHash
        // with factor 31, and adds isDefault's hash last.
        return Boolean.hashCode(this.isDefault) + StringBuilderUtils.combineHash(this.isActive, StringBuilderUtils.combineHash(this.url, hashCode, 31), 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ProductPage(host=");
        sb.append(this.host);
        sb.append(", url=");
        sb.append(this.url);
        sb.append(", isActive=");
        sb.append(this.isActive);
        sb.append(", isDefault=");
        // appendValue adds isDefault and the closing parenthesis to finish the text.
        return StringFormatter.appendValue(sb, this.isDefault, ')');
    }
}
