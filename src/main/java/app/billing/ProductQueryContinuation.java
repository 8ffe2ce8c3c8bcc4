package app.billing;

import app.renvovex.util.CommonUtilsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import com.android.billingclient.api.BillingClient;
import coroutines.internal.ResumableContinuation;

/**
 * Holds the suspended state of fetchInAppPurchases between resumptions.
 */
public final class ProductQueryContinuation extends ContinuationImpl {
    public BillingClient billingClient;
    public Object result;
    public int state;

    public ProductQueryContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of state, then re-enters fetchInAppPurchases with this object as its
        // continuation.
        this.state |= 0x80000000;
        return CommonUtilsKt.fetchInAppPurchases(null, this);
    }
}
