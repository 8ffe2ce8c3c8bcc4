/*
 * Opens one of the two links of a business detail when a view is clicked. The constructor's kind
 * picks the link, and the fragment's context is passed to BrowserLinksKt.showOrDownloadBrowser.
 * One instance serves one button, and the detail is captured when the listener is built.
 */
package app.fragments;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.map.model.BusinessAnnotationDetail;

import utils.CommonUtils;
import browser.BrowserLinksKt;

public final class ActionClickListener implements View.OnClickListener {
    // 0 opens the map link, any other value the WhatsApp link
    public final int kind;
    public final BusinessAnnotationDetailFragment fragment;
    public final BusinessAnnotationDetail uiModel;

    /**
     * kind is fixed at construction, so the same class serves both buttons.
     */
    public ActionClickListener(BusinessAnnotationDetailFragment fragment, BusinessAnnotationDetail uiModel, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.uiModel = uiModel;
    }

    @Override
    public final void onClick(View view) {
        Fragment owner;
        BusinessAnnotationDetail detail;
        switch (this.kind) {
            case 0:
                owner = this.fragment;
                detail = this.uiModel;
                // Both captured objects are checked for null before use, so a null detail fails
                // here rather than inside the browser call.
                CommonUtils.checkParameterNotNull(owner, "this$0");
                CommonUtils.checkParameterNotNull(detail, "$this_showUi");
                // requireContext throws IllegalStateException if the fragment is no longer
                // attached when the click arrives.
                BrowserLinksKt.showOrDownloadBrowser(owner.requireContext(), detail.googleMapUrl);
                break;
            // Every non-zero kind takes this branch and reads the whatsApp field.
            default:
                owner = this.fragment;
                detail = this.uiModel;
                CommonUtils.checkParameterNotNull(owner, "this$0");
                CommonUtils.checkParameterNotNull(detail, "$this_showUi");
                BrowserLinksKt.showOrDownloadBrowser(owner.requireContext(), detail.whatsApp);
                break;
        }
    }
}
