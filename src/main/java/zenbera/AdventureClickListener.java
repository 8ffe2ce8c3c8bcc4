/*
 * Stores a callback and one AdventureSummary when constructed, and hands that summary to the
 * callback each time the view it is set on is clicked.
 */
package zenbera;

import android.view.View;

import utils.CommonUtils;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class AdventureClickListener implements View.OnClickListener {

    public final Function1<AdventureSummary, Unit> callback;
    public final AdventureSummary adventure;
    // 0 selects the adventure, any other value opens its preview
    public final int kind;

    /**
     * The callback arrives as a raw Function1 and is stored without a type check, so a callback
     * written for another parameter type only fails with ClassCastException when the view is
     * clicked.
     */
    public AdventureClickListener(final Function1 callback, final AdventureSummary adventure, final int n) {
        this.kind = n;
        this.callback = callback;
        this.adventure = adventure;
    }

    @Override
    public final void onClick(final View view) {
        // Both branches run the same checks and the same invoke; kind only changes the label given
        // to checkParameterNotNull for the callback.
        switch (kind) {
            case 0: {
                CommonUtils.checkParameterNotNull(callback, "$onSelected");
                CommonUtils.checkParameterNotNull(adventure, "$adventure");
                callback.invoke(adventure);
                break;
            }
            default: {
                CommonUtils.checkParameterNotNull(callback, "$onOpenPreview");
                CommonUtils.checkParameterNotNull(adventure, "$adventure");
                callback.invoke(adventure);
                break;
            }
        }
    }
}
