/*
 * UiState carrying the ZenbeRaUiData to display. equals and hashCode delegate to uiData, whose own
 * equals compares the summaries, the user name and the title flag. Two LoadedStates built from
 * equal data therefore compare equal and hash alike. toString prints "OnLoaded(uiData=...)".
 */
package zenbera;

import utils.CommonUtils;

public final class LoadedState extends UiState {

    public final ZenbeRaUiData uiData;

    public LoadedState(final ZenbeRaUiData uiData) {
        super();
        CommonUtils.checkParameterNotNull(uiData, "uiData");
        this.uiData = uiData;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LoadedState)) {
            return false;
        }
        final LoadedState loadedState = (LoadedState) o;
        return CommonUtils.equalsNullSafe(this.uiData, loadedState.uiData);
    }

    @Override
    public final int hashCode() {
        return this.uiData.hashCode();
    }

    @Override
    public final String toString() {
        return "OnLoaded(uiData=" + this.uiData + ')';
    }
}
