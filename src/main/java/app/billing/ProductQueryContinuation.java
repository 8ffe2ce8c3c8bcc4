/*
 * Saved frame for the suspended in-app purchase query. invokeSuspend stores the resumed value,
 * sets the sign bit of state and calls BillingQueries.fetchInAppPurchases again with this frame,
 * keeping the client between steps.
 */
package app.billing;

import billingext.BillingQueries;
import continuation.Continuation;
import coroutines.internal.ResumableContinuation;
import playbilling.BillingClient;

public final class ProductQueryContinuation extends ResumableContinuation {
    public BillingClient billingClient;
    public Object result;
    public int state;

    public ProductQueryContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= 0x80000000;
        return BillingQueries.fetchInAppPurchases(null, this);
    }
}
