/*
 * Immutable pair of a visibility flag and a text, compared and hashed by both; the constructor
 * takes the text first, then the visibility.
 */
package app.ui.state;

import utils.CommonUtils;

public final class TextUiState {
    public final boolean isVisible;
    public final CharSequence text;

    public TextUiState(CharSequence text, boolean isVisible) {
        this.isVisible = isVisible;
        this.text = text;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextUiState)) {
            return false;
        }
        TextUiState textUiState = (TextUiState) obj;
        boolean otherVisible = textUiState.isVisible;
        if (this.isVisible != otherVisible) {
            return false;
        }
        return CommonUtils.equalsNullSafe(this.text, textUiState.text);
    }

    @Override
    public final int hashCode() {
        // Text hash plus 31 times the visibility hash; for visible text "a" that is 97 + 1231 × 31
        // = 38258.
        return this.text.hashCode() + (Boolean.hashCode(this.isVisible) * 31);
    }

    @Override
    public final String toString() {
        return "TextUiState(isVisible=" + this.isVisible + ", text=" + ((Object) this.text) + ")";
    }
}
