/*
 * Keeps the progress of a DestinationFilterCollector's emit across a suspension so that emit can
 * be re-entered later.
 */
package app.onboarding;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ViewModelContinuation5 extends ContinuationImpl {

    public int label;
    public final DestinationFilterCollector owner;
    public Object result;

    public ViewModelContinuation5(DestinationFilterCollector destinationFilterCollector, Continuation continuation) {
        super(continuation);
        this.owner = destinationFilterCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resumed value goes into result, and emit is called with null and this object, which
        // holds label and result for continuing.
        this.result = obj;
        // Flag the continuation as resumed before re-entering emit
        this.label |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
