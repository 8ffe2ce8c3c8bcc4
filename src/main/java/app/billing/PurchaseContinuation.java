/*
 * Saved frame for the suspended in-app product details query. It keeps the purchase and client
 * across suspensions. On resume it records the value, sets the sign bit of state and re-enters
 * BillingQueries.fetchInAppProductDetails with itself.
 */
package app.billing;

import billingext.BillingQueries;
import continuation.Continuation;
import coroutines.internal.ResumableContinuation;
import playbilling.BillingClient;

public final class PurchaseContinuation extends ResumableContinuation {
    public Object purchase;
    public BillingClient billingClient;
    public Object result;
    public int state;

    public PurchaseContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= 0x80000000;
        return BillingQueries.fetchInAppProductDetails(null, null, this);
    }
}
