/*
 * Holds one animation resource id and compares, hashes and prints it as a state that is always
 * visible.
 */
package app.ui.state;

import strings.StringUtils;

public final class LottieAnimationUiState {
    public final int animationRes;

    public LottieAnimationUiState(int animationRes) {
        this.animationRes = animationRes;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof LottieAnimationUiState && this.animationRes == ((LottieAnimationUiState) obj).animationRes;
    }

    @Override
    public final int hashCode() {
        // Mixes in a constant true visibility, so the hash is animationRes + 38161; toString
        // likewise always reports isVisible=true.
        return Integer.hashCode(this.animationRes) + (Boolean.hashCode(true) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("LottieAnimationUiState(isVisible=true, animationRes=");
        return StringUtils.appendInt(sb, this.animationRes, ')');
    }
}
