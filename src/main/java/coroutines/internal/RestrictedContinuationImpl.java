package coroutines.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import app.coroutines.context.Continuation2;

public abstract class RestrictedContinuationImpl extends BaseContinuationImpl {
    /**
     * A null completion is accepted. Otherwise the completion's context must be exactly
     * EmptyCoroutineContext.INSTANCE, or an IllegalArgumentException is thrown.
     */
    public RestrictedContinuationImpl(Continuation completion) {
        super(completion);
        if (completion != null && completion.getContext() != EmptyCoroutineContext.INSTANCE) {
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext".toString());
        }
    }

    @Override
    public final CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
