/*
 * Keeps the label and resumed value for an IdMatchCollector's emit, so that emit can continue
 * after suspending.
 */
package app.onboarding;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ViewModelContinuation3 extends ContinuationImpl {

    public int label;
    public final IdMatchCollector owner;
    public Object result;

    public ViewModelContinuation3(IdMatchCollector idMatchCollector, Continuation continuation) {
        super(continuation);
        this.owner = idMatchCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // emit runs again with a null value and this object, which holds the stored result and the
        // flagged label it resumes from.
        this.result = obj;
        // Flag the continuation as resumed before re-entering emit
        this.label |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
