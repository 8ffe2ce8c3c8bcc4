/*
 * Sets the view model's state back to loading. This one-argument suspend lambda takes only its
 * continuation and writes SimpleState.LOADING to the model's mutableUiState. create makes a fresh
 * instance bound to the same model. invoke runs invokeSuspend at once and returns Unit, so the
 * write happens synchronously.
 */
package zenbera;

import app.renvovex.feature.homev2.main.adventure.ZenbeRaViewModel;

import utils.CommonUtils;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function1;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import kotlin.ResultKt;
import app.coroutines.context.Continuation2;

public final class ResetStateCoroutine extends SuspendLambda implements Function1<Object, Object> {

    public final ZenbeRaViewModel model;

    public ResetStateCoroutine(final ZenbeRaViewModel model, final Continuation n) {
        super(1, n);
        this.model = model;
    }

    @Override
    public final Continuation create(final Continuation n) {
        return new ResetStateCoroutine(this.model, n);
    }

    @Override
    public final Object invoke(final Object o) {
        final ResetStateCoroutine resetStateCoroutine = (ResetStateCoroutine) this.create((Continuation) o);
        final Unit instance = Unit.INSTANCE;
        resetStateCoroutine.invokeSuspend(instance);
        return instance;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(o);
        // LOADING is the singleton that FragmentStateObserver matches by identity in its
        // trackEvent branch.
        CommonUtils.updateUiState(this.model.mutableUiState, SimpleState.LOADING);
        return Unit.INSTANCE;
    }
}
