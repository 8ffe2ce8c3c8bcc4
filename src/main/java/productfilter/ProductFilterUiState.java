/*
 * Immutable pair of button flags for the filter dialog, one for save and one for clear, with value
 * equality over both.
 */
package productfilter;

import format.StringFormatter;

public final class ProductFilterUiState {
    public final boolean saveButtonEnabled;
    public final boolean clearButtonEnabled;

    public ProductFilterUiState(boolean saveButtonEnabled, boolean clearButtonEnabled) {
        this.saveButtonEnabled = saveButtonEnabled;
        this.clearButtonEnabled = clearButtonEnabled;
    }

    /** The two flags under the names the dialog's binding code reads (applyEnabled, resetEnabled). */
    public final boolean getApplyEnabled() {
        return this.saveButtonEnabled;
    }

    public final boolean getResetEnabled() {
        return this.clearButtonEnabled;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProductFilterUiState)) {
            return false;
        }
        ProductFilterUiState productFilterUiState = (ProductFilterUiState) obj;
        return this.saveButtonEnabled == productFilterUiState.saveButtonEnabled && this.clearButtonEnabled == productFilterUiState.clearButtonEnabled;
    }

    public final int hashCode() {
        // Save hash times 31 plus clear hash, so the two mixed cases differ: true,false gives
        // 1231*31+1237 = 39398, and false,true gives 1237*31+1231 = 39578.
        return Boolean.hashCode(this.clearButtonEnabled) + (Boolean.hashCode(this.saveButtonEnabled) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // The printed names, isSaveButtonEnabled and isClearButtonEnabled, differ from the field
        // names.
        sb.append("ProductFilterUiState(isSaveButtonEnabled=");
        sb.append(this.saveButtonEnabled);
        sb.append(", isClearButtonEnabled=");
        // finishWith receives the builder, the clear flag and the closing parenthesis.
        return StringFormatter.finishWith(sb, this.clearButtonEnabled, ')');
    }
}
