package app.fragments;

import android.view.View;

import androidx.fragment.app.A_2;

import app.map.model.BusinessAnnotationDetail;

import utils.CommonUtils;
import navigator.Navigator;

/**
 * One listener for both link buttons of the business detail screen.
 */
public final class ActionClickListener implements View.OnClickListener {
    // 0 opens the map link, any other value the WhatsApp link
    public final int kind;
    public final BusinessAnnotationDetailFragment fragment;
    public final BusinessAnnotationDetail uiModel;

    public ActionClickListener(BusinessAnnotationDetailFragment fragment, BusinessAnnotationDetail uiModel, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.uiModel = uiModel;
    }

    @Override
    public final void onClick(View view) {
        A_2 owner;
        BusinessAnnotationDetail detail;
        switch (this.kind) {
            case 0:
                owner = this.fragment;
                detail = this.uiModel;
                // A null fragment or model fails here, before any link is opened.
                CommonUtils.checkParameterNotNull(owner, "this$0");
                CommonUtils.checkParameterNotNull(detail, "$this_showUi");
                Navigator.openUrl(owner.V(), detail.googleMapUrl, false, 6);
                break;
            default:
                owner = this.fragment;
                detail = this.uiModel;
                CommonUtils.checkParameterNotNull(owner, "this$0");
                CommonUtils.checkParameterNotNull(detail, "$this_showUi");
                // Unlike PlaceLinkClickListener, this WhatsApp branch logs no analytics event.
                Navigator.openUrl(owner.V(), detail.whatsApp, false, 6);
                break;
        }
    }
}
