/*
 * Immutable value behind LoadedState: the adventure summaries, the user name and whether the title
 * shows. equals, hashCode and toString all cover all three fields.
 */
package zenbera;

import utils.CommonUtils;

import java.util.List;

public final class ZenbeRaUiData {

    public final CharSequence userName;
    public final List<AdventureSummary> summaries;
    public final boolean shouldShowTitle;

    /**
     * Only the name is handed to checkParameterNotNull. summaries is stored as given, so a null
     * list would make hashCode throw NullPointerException.
     */
    public ZenbeRaUiData(final List<AdventureSummary> list, final String s, final boolean shouldShowTitle) {
        CommonUtils.checkParameterNotNull(s, "userName");
        this.summaries = list;
        this.userName = s;
        this.shouldShowTitle = shouldShowTitle;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ZenbeRaUiData)) {
            return false;
        }
        final ZenbeRaUiData zenbeRaUiData = (ZenbeRaUiData) o;
        return CommonUtils.equalsNullSafe(this.summaries, zenbeRaUiData.summaries) && CommonUtils.equalsNullSafe(this.userName, zenbeRaUiData.userName) && this.shouldShowTitle == zenbeRaUiData.shouldShowTitle;
    }

    /**
     * Uses the usual 31-based combination. With list hash L and name hash N, the result is 961*L +
     * 31*N + 1231 when the flag is true, or 961*L + 31*N + 1237 when it is false, because those
     * are the values of Boolean.hashCode.
     */
    @Override
    public final int hashCode() {
        return (31 * ((31 * this.summaries.hashCode()) + this.userName.hashCode())) + Boolean.hashCode(this.shouldShowTitle);
    }

    @Override
    public final String toString() {
        return "ZenbeRaUiData(summaries=" + this.summaries + ", userName=" + (Object) this.userName + ", shouldShowTitle=" + this.shouldShowTitle + ')';
    }
}
