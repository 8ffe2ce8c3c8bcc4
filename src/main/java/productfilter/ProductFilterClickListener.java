/*
 * Turns a button click in the product filter dialog into an action written to the view model's
 * pending result. Depending on kind, it writes either an OnApplyFilterEvent built from the current
 * gender, category and brand selections, or the shared ResetFilterEvent. One class serves both
 * buttons, told apart only by the kind passed to the constructor.
 */
package productfilter;

import android.view.View;

import app.renvovex.feature.homev2.productfilterdialog.ProductFilterDialog;
import app.renvovex.feature.homev2.productfilterdialog.ProductFilterViewModel;

import flow.FlowUtils;
import kotlin.jvm.internal.Intrinsics;

public final class ProductFilterClickListener implements View.OnClickListener {
    public final int kind;
    public final ProductFilterDialog dialog;

    public ProductFilterClickListener(ProductFilterDialog productFilterDialog, int kind) {
        this.kind = kind;
        this.dialog = productFilterDialog;
    }

    // kind 0 applies the selected filters, any other kind resets them
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int requestCode;
        int kind = this.kind;
        ProductFilterDialog productFilterDialog = this.dialog;
        switch (kind) {
            case 0:
                requestCode = ProductFilterDialog.DEFAULT_REQUEST_CODE;
                // Throws if the dialog reference is null, before the view model is read.
                Intrinsics.checkNotNullParameter(productFilterDialog, "this$0");
                ProductFilterViewModel viewModel = productFilterDialog.getViewModel();
                // selectedIdOf is applied to each state separately, passed in gender, category,
                // brand order to match the OnApplyFilterEvent constructor.
                FlowUtils.setValue(viewModel.getPendingResult(), new OnApplyFilterEvent(ProductFilterViewModel.selectedIdOf(viewModel.getGenderState()), ProductFilterViewModel.selectedIdOf(viewModel.getCategoryState()), ProductFilterViewModel.selectedIdOf(viewModel.getBrandState())));
                return;
            default:
                requestCode = ProductFilterDialog.DEFAULT_REQUEST_CODE;
                Intrinsics.checkNotNullParameter(productFilterDialog, "this$0");
                ProductFilterViewModel viewModel2 = productFilterDialog.getViewModel();
                // Reset always posts the same singleton object, so repeated resets write identical
                // values.
                ResetFilterEvent resetFilterEvent = ResetFilterEvent.INSTANCE;
                FlowUtils.setValue(viewModel2.getPendingResult(), resetFilterEvent);
                return;
        }
    }
}
