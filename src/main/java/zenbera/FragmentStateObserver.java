/*
 * Turns one UiState into a call on ZenbeRaFragment, always under the label "load_adventures".
 * create copies the fragment into a fresh instance and stores the state, and invoke runs
 * invokeSuspend at once and returns its Unit. IDLE triggers nothing. LOADING calls
 * BaseFragment.trackEvent with a RefreshState. LoadedState calls trackAction with a DispatchLambda
 * that carries the state. ErrorState calls trackAction with a NoInternetState. Any other UiState
 * falls through every branch and is ignored.
 */
package zenbera;

import app.actions.DispatchLambda;

import app.renvovex.feature.homev2.main.adventure.ZenbeRaFragment;

import utils.CommonUtils;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import kotlin.ResultKt;

import app.ui2.BaseFragment;
import app.coroutines.context.Continuation2;

public final class FragmentStateObserver extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ZenbeRaFragment fragment;
    public Object state;

    public FragmentStateObserver(final ZenbeRaFragment fragment, final Continuation n) {
        super(2, n);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(final Object state, final Continuation n) {
        final FragmentStateObserver fragmentStateObserver = new FragmentStateObserver(this.fragment, n);
        fragmentStateObserver.state = state;
        return fragmentStateObserver;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        return ((FragmentStateObserver) create((UiState) o, (Continuation) o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(o);
        final UiState uiState = (UiState) this.state;
        // SimpleState keeps Object equality, so only the IDLE and LOADING singletons themselves
        // match these checks. A newly constructed SimpleState would reach none of the branches.
        if (!CommonUtils.equalsNullSafe(uiState, SimpleState.IDLE)) {
            if (CommonUtils.equalsNullSafe(uiState, SimpleState.LOADING)) {
                BaseFragment.trackEvent(this.fragment, "load_adventures", new AdventureStateUpdater.RefreshState(this.fragment));
            } else if (uiState instanceof LoadedState) {
                final ZenbeRaFragment fragment = this.fragment;
                fragment.trackAction("load_adventures", (kotlin.jvm.functions.Function0) new DispatchLambda(5, fragment, uiState));
            } else if (uiState instanceof ErrorState) {
                final ZenbeRaFragment fragment2 = this.fragment;
                fragment2.trackAction("load_adventures", new AdventureStateUpdater.NoInternetState(fragment2));
            }
        }
        return Unit.INSTANCE;
    }
}
