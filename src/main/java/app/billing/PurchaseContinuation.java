package app.billing;

import app.renvovex.util.CommonUtilsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import com.android.billingclient.api.BillingClient;
import coroutines.internal.ResumableContinuation;

/**
 * Holds the suspended state of fetchInAppProductDetails between resumptions.
 */
public final class PurchaseContinuation extends ContinuationImpl {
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
        // Sets the top bit of state, then re-enters fetchInAppProductDetails with this object as
        // its continuation.
        this.state |= 0x80000000;
        return CommonUtilsKt.fetchInAppProductDetails(null, null, this);
    }
}
