/*
 * Turns the Play Billing setup callback into the result of a suspended coroutine. When setup
 * finishes, the waiting continuation resumes with the BillingResult itself on success, or with a
 * failure wrapping CannotConnectToPlayBillingException that keeps the response code.
 */
package app.billing;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CancellableContinuation;


public final class BillingResultListener implements BillingClientStateListener {
    public final CancellableContinuation continuation;

    public BillingResultListener(CancellableContinuation continuation) {
        super();
        this.continuation = continuation;
    }

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        // Response code 0 is the library's OK. Every other code is copied into the exception, so
        // the caller can read it back through getResponseCode.
        if(billingResult.getResponseCode() == 0) {
            this.continuation.resumeWith(billingResult);
            return;
        }
        this.continuation.resumeWith(kotlin.ResultKt.createFailure(new CannotConnectToPlayBillingException(billingResult.getResponseCode())));
    }

    /**
     * A lost connection needs nothing here: each query opens its own connection and waits only for
     * its setup result.
     */
    @Override
    public final void onBillingServiceDisconnected() {
    }
}
