/*
 * Immutable action carrying the selected gender, category and brand filter ids. equals, hashCode
 * and toString all read the same three fields, so two events built from the same selections
 * compare equal and hash alike.
 */
package productfilter;

import text.StringBuilderUtils;
import kotlin.jvm.internal.Intrinsics;
import strings.StringUtils;

public final class OnApplyFilterEvent implements ProductFilterAction {
    public final String brandFilter;
    public final String categoryFilter;
    public final String genderFilter;

    public OnApplyFilterEvent(String genderFilter, String categoryFilter, String brandFilter) {
        this.genderFilter = genderFilter;
        this.categoryFilter = categoryFilter;
        this.brandFilter = brandFilter;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnApplyFilterEvent)) {
            return false;
        }
        OnApplyFilterEvent onApplyFilterEvent = (OnApplyFilterEvent) obj;
        // All three fields must match, each compared with Intrinsics.areEqual, for two events to
        // be equal.
        return Intrinsics.areEqual(this.genderFilter, onApplyFilterEvent.genderFilter) && Intrinsics.areEqual(this.categoryFilter, onApplyFilterEvent.categoryFilter) && Intrinsics.areEqual(this.brandFilter, onApplyFilterEvent.brandFilter);
    }

    public final int hashCode() {
        // The gender hash times 31 goes to combineHash together with the category value and 31,
        // and the brand hash is added to what it returns.
        return this.brandFilter.hashCode() + StringBuilderUtils.combineHash(this.categoryFilter, this.genderFilter.hashCode() * 31, 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // The printed label is OnApplyFilter, not the class name.
        sb.append("OnApplyFilter(genderFilter=");
        sb.append(this.genderFilter);
        sb.append(", categoryFilter=");
        sb.append(this.categoryFilter);
        sb.append(", brandFilter=");
        // finishWith is handed the builder, the brand value and the closing parenthesis, and
        // produces the returned string.
        return StringUtils.finishWith(sb, this.brandFilter, ')');
    }
}
