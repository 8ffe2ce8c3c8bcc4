/*
 * Publishes a failure to the view model. This two-argument suspend lambda receives a Throwable,
 * wraps it in ErrorState and writes it to the model's mutableUiState. invoke gets a fresh instance
 * holding that throwable from create and runs invokeSuspend on it at once. The update therefore
 * happens on the calling thread without suspending.
 */
package zenbera;

import app.renvovex.feature.homev2.main.adventure.ZenbeRaViewModel;

import utils.CommonUtils;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import kotlin.ResultKt;
import app.coroutines.context.Continuation2;

public final class ErrorHandlerCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ZenbeRaViewModel model;
    /**
     * Set only by create; holds the Throwable that was passed to invoke.
     */
    public Object throwable;

    public ErrorHandlerCoroutine(final ZenbeRaViewModel model, final Continuation n) {
        super(2, n);
        this.model = model;
    }

    @Override
    public final Continuation create(final Object throwable, final Continuation n) {
        final ErrorHandlerCoroutine errorHandlerCoroutine = new ErrorHandlerCoroutine(this.model, n);
        errorHandlerCoroutine.throwable = throwable;
        return errorHandlerCoroutine;
    }

    /**
     * The first argument must be a Throwable; anything else fails the cast with ClassCastException
     * before any state is written.
     */
    @Override
    public final Object invoke(final Object o, final Object o2) {
        final ErrorHandlerCoroutine errorHandlerCoroutine = (ErrorHandlerCoroutine) this.create((Throwable) o, (Continuation) o2);
        final Unit instance = Unit.INSTANCE;
        errorHandlerCoroutine.invokeSuspend(instance);
        return instance;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        // invoke always passes Unit, which goes through unchanged; a failed Result would be
        // rethrown here instead.
        ResultKt.throwOnFailure(o);
        CommonUtils.updateUiState(this.model.mutableUiState, new ErrorState((Throwable) this.throwable));
        return Unit.INSTANCE;
    }
}
