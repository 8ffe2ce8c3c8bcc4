package app.billing;

import pending.PendingContinuation;
import pending.PendingContinuationImpl;
import playbilling.BillingResult;
import playbilling.BillingSetupListener;
import results.ResultFactory;
import util.CommonUtils;

public final class BillingResultListener implements BillingSetupListener {
    public final PendingContinuation continuation;

    public BillingResultListener(PendingContinuationImpl continuation) {
        super();
        this.continuation = continuation;
    }

    @Override
    public final void onBillingResult(BillingResult billingResult) {
        CommonUtils.checkParameterNotNull(billingResult, "billingResult");
        // 0 is the Play Billing OK code and resumes with the BillingResult itself. Any other code
        // resumes with a failure carrying that code.
        if(billingResult.responseCode == 0) {
            this.continuation.resumeWith(billingResult);
            return;
        }
        this.continuation.resumeWith(ResultFactory.failure(new CannotConnectToPlayBillingException(billingResult.responseCode)));
    }
}
