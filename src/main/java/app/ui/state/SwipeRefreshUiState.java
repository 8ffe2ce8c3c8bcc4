/*
 * Pairs the observable refreshing and enabled values of a swipe-refresh control; equality, hashing
 * and printing delegate to those two objects' own equals, hashCode and toString.
 */
package app.ui.state;

import utils.CommonUtils;
import observe.ObservableValue;
import values.ObservableValueImpl;

public final class SwipeRefreshUiState {
    public final ObservableValue isRefreshing;
    public final ObservableValue isEnabled;

    /**
     * Takes the concrete implementation but stores it under the observable interface type, so
     * readers of the fields see only that interface.
     */
    public SwipeRefreshUiState(ObservableValueImpl isRefreshing, ObservableValueImpl isEnabled) {
        this.isRefreshing = isRefreshing;
        this.isEnabled = isEnabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SwipeRefreshUiState)) {
            return false;
        }
        SwipeRefreshUiState swipeRefreshUiState = (SwipeRefreshUiState) obj;
        if (!CommonUtils.equalsNullSafe(this.isRefreshing, swipeRefreshUiState.isRefreshing)) {
            return false;
        }
        return CommonUtils.equalsNullSafe(this.isEnabled, swipeRefreshUiState.isEnabled);
    }

    @Override
    public final int hashCode() {
        // Refreshing is multiplied by 31 and enabled is added, the same order in which equals
        // checks them.
        return this.isEnabled.hashCode() + (this.isRefreshing.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "SwipeRefreshUiState(isRefreshing=" + this.isRefreshing + ", isEnabled=" + this.isEnabled + ")";
    }
}
