/*
 * Opens one of the two links of a place detail when a view is clicked. The constructor's kind
 * picks the link, and the fragment's context is passed to BrowserLinksKt.showOrDownloadBrowser.
 * The WhatsApp path also logs an analytics event first.
 */
package app.fragments;

import android.view.View;

import app.map.model.AnnotationDetail;

import utils.CommonUtils;
import browser.BrowserLinksKt;

public final class PlaceLinkClickListener implements View.OnClickListener {
    // 0 opens the map link, any other value the WhatsApp link
    public final int kind;
    public final AnnotationDetailFragment fragment;
    public final AnnotationDetail uiModel;

    /**
     * kind is fixed at construction, so the same class serves both buttons.
     */
    public PlaceLinkClickListener(AnnotationDetailFragment fragment, AnnotationDetail uiModel, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.uiModel = uiModel;
    }

    @Override
    public final void onClick(View view) {
        AnnotationDetailFragment owner;
        AnnotationDetail detail;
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
            // Every non-zero kind takes this branch.
            default:
                owner = this.fragment;
                detail = this.uiModel;
                CommonUtils.checkParameterNotNull(owner, "this$0");
                CommonUtils.checkParameterNotNull(detail, "$this_showUi");
                // The event is logged before the link opens, so it is recorded even if the browser
                // call then fails.
                owner.getAnalyticTracker().logEvent(null, "open place wa link");
                BrowserLinksKt.showOrDownloadBrowser(owner.requireContext(), detail.whatsApp);
                break;
        }
    }
}
