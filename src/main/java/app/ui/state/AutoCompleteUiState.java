/*
 * Immutable snapshot of an auto-complete field's visibility, enabled flag, text and option list,
 * with equality and hashing by content so two snapshots compare by value. The constructor rejects
 * null text or options through the parameter check. copy builds a new snapshot from an existing
 * one, using a bit mask to choose, field by field, between the given values and the source's.
 * Nothing is changed after construction.
 */
package app.ui.state;

import kotlin.collections.CollectionsKt;
import utils.CommonUtils;
import text.StringBuilderUtils;
import format.StringFormatter;

import java.util.ArrayList;
import java.util.List;

public final class AutoCompleteUiState {
    public final boolean isVisible;
    public final boolean isEnabled;
    public final CharSequence text;
    /**
     * Raw list; equals and hashCode go through the list's own equality, so element order and each
     * element's equals matter.
     */
    public final List options;

    public AutoCompleteUiState(boolean isVisible, boolean isEnabled, CharSequence text, List options) {
        CommonUtils.checkParameterNotNull(text, "text");
        CommonUtils.checkParameterNotNull(options, "options");
        this.isVisible = isVisible;
        this.isEnabled = isEnabled;
        this.text = text;
        this.options = options;
    }

    public AutoCompleteUiState() {
        // Default state: hidden, disabled, empty text and the empty list as options.
        this(false, false, "", CollectionsKt.emptyList());
    }

    // Bits set in mask keep the value of source instead of the given one.
    public static AutoCompleteUiState copy(AutoCompleteUiState source, boolean isEnabled, CharSequence text, ArrayList options, int mask) {
        List newOptions = options;
        // Visibility always comes from source, so bit 1 of mask has no effect, while bits 2, 4 and
        // 8 select isEnabled, text and options. For example, mask 6 keeps source's isEnabled and
        // text but uses the given options.
        boolean isVisible = source.isVisible;
        if ((mask & 2) != 0) {
            isEnabled = source.isEnabled;
        }
        if ((mask & 4) != 0) {
            text = source.text;
        }
        if ((mask & 8) != 0) {
            newOptions = source.options;
        }
        source.getClass();
        // Checked here because text is still the caller's argument whenever bit 4 is clear.
        CommonUtils.checkParameterNotNull(text, "text");
        CommonUtils.checkParameterNotNull(newOptions, "options");
        return new AutoCompleteUiState(isVisible, isEnabled, text, newOptions);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AutoCompleteUiState)) {
            return false;
        }
        AutoCompleteUiState autoCompleteUiState = (AutoCompleteUiState) obj;
        boolean otherVisible = autoCompleteUiState.isVisible;
        if (this.isVisible != otherVisible) {
            return false;
        }
        if (this.isEnabled != autoCompleteUiState.isEnabled) {
            return false;
        }
        if (!CommonUtils.equalsNullSafe(this.text, autoCompleteUiState.text)) {
            return false;
        }
        return CommonUtils.equalsNullSafe(this.options, autoCompleteUiState.options);
    }

    @Override
    public final int hashCode() {
        // Combines visibility, enabled flag, text and options, the same four fields equals
        // compares, so equal snapshots hash alike.
        return this.options.hashCode() + ((this.text.hashCode() + StringBuilderUtils.combineHash(this.isEnabled, Boolean.hashCode(this.isVisible) * 31, 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("AutoCompleteUiState(isVisible=");
        sb.append(this.isVisible);
        sb.append(", isEnabled=");
        sb.append(this.isEnabled);
        sb.append(", text=");
        sb.append((Object) this.text);
        sb.append(", options=");
        return StringFormatter.appendList(sb, this.options, ')');
    }
}
