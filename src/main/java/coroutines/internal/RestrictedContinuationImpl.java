/*
 * Base for continuations with restricted suspension: the constructor throws
 * IllegalArgumentException for any non-null completion whose context is not EmptyContext.INSTANCE,
 * and the final getContext() always returns that empty context.
 */
package coroutines.internal;

import app.coroutines.context.Continuation2;
import app.coroutines.context.CoroutineContextBase;
import app.coroutines.context.EmptyContext;

public abstract class RestrictedContinuationImpl extends FlagsFetchContinuation {
    public RestrictedContinuationImpl(Continuation2 completion) {
        super(completion);
        if (completion != null && completion.getContext() != EmptyContext.INSTANCE) {
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext".toString());
        }
    }

    @Override
    public final CoroutineContextBase getContext() {
        return EmptyContext.INSTANCE;
    }
}
