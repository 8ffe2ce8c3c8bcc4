/*
 * Suspend lambda that checks a StateWrapper holding a MapState: an ErrorState makes it throw the
 * carried error, and any other state finishes with Unit. invoke builds a fresh instance through
 * create, stores the wrapper in state and runs the body at once, without suspending.
 */
package app.flow;

import app.flow2.ErrorState;
import app.flow2.MapState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class StateErrorLambda extends SuspendLambda implements Function2<Object, Object, Object> {
	/**
	 * The StateWrapper given to create; invokeSuspend reads its value as a MapState.
	 */
	public Object state;

    public StateErrorLambda(int i, Continuation continuation) {
        super(i, continuation);
    }

	@Override
	public final Continuation create(Object obj, Continuation continuation) {
		// Arity 2 matches Function2, and each call gets its own instance, so concurrent
		// invocations do not share state.
		StateErrorLambda lambda = new StateErrorLambda(2, continuation);
		lambda.state = obj;
		return lambda;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		// The first argument is cast to StateWrapper, so any other type fails with
		// ClassCastException before the body runs.
		StateErrorLambda lambda = (StateErrorLambda) create((StateWrapper) obj, (Continuation) obj2);
		Unit unit = Unit.INSTANCE;
		lambda.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

            // A failed resume value is thrown here before the state is read.
            ResultKt.throwOnFailure(obj);
            // The wrapped value must be a MapState or this cast throws.
            MapState mapState = (MapState) ((StateWrapper) this.state).value;
			// An error state rethrows the error it carries.
			if (mapState instanceof ErrorState) {
                // rethrow throws on its own and never returns; the outer throw only satisfies the
                // compiler.
                throw StateErrorLambda.<RuntimeException>rethrow(((ErrorState) mapState).error);
			}
			return Unit.INSTANCE;

		}

	// Rethrows a checked error unchanged from a method that declares none.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable error) throws T {
		throw (T) error;
	}
}
