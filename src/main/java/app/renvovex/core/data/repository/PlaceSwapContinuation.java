/*
 * Resume state for AuthRepository.signInWithToken, with two repository slots, the label and the
 * last result; resuming calls signInWithToken again with a null token and itself.
 */
package app.renvovex.core.data.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PlaceSwapContinuation extends ContinuationImpl {
    public AuthRepository firstRepository;
    public int label;
    public AuthRepository secondRepository;
    public Object result;
    public final AuthRepository owner;

    public PlaceSwapContinuation(AuthRepository authRepository, Continuation continuation) {
        super(continuation);
        this.owner = authRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is set, so label 2 becomes -2147483646 and the lower bits are kept.
        this.label |= Integer.MIN_VALUE;
        return this.owner.signInWithToken(null, this);
    }
}
