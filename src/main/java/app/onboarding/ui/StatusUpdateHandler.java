/*
 * Coroutine block whose create stores the incoming pair in a fresh instance and whose invoke runs
 * invokeSuspend once with Unit. It returns without ever suspending. A false flag skips every
 * fragment call, so nothing changes on the toolbar or back handling.
 */
package app.onboarding.ui;

import app.renvovex.feature.onboardingv2.view.fragment.MainFragment;
import utils.CommonUtils;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Pair;
import kotlin.Unit;
import uistate.Loading;
import kotlin.ResultKt;

/**
 * For a (shown flag, loading status) pair: hides the filter item and blocks back press while
 * loading. The loading status is the review's submit state.
 */
public final class StatusUpdateHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Pair passed to create and read by invokeSuspend.
     */
    public Object argument;
    public final MainFragment fragment;

    public StatusUpdateHandler(MainFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        StatusUpdateHandler statusUpdateHandler = new StatusUpdateHandler(this.fragment, continuation);
        statusUpdateHandler.argument = value;
        return statusUpdateHandler;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((StatusUpdateHandler) create((Pair) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before the pair is read.
        ResultKt.throwOnFailure($result);
        Pair pair = (Pair) this.argument;
        boolean isShown = (Boolean) pair.getFirst();
        // The second element is the review's submit state.
        Object loadingState = pair.getSecond();
        if (isShown) {
            MainFragment mainFragment = this.fragment;
            // The filter item is hidden whatever the state is.
            mainFragment.setFilterItemVisible(false);
            mainFragment.setToolbarSubtitle("");
            // XOR with true negates the comparison, so the callback is enabled for any state but
            // Loading, including null. Example: Loading gives false and disables the callback.
            mainFragment.backPressedCallback.setEnabled(CommonUtils.equalsNullSafe(loadingState, Loading.INSTANCE) ^ true);
        }
        return Unit.INSTANCE;
    }
}
