package app.onboarding.ui;

import app.renvovex.feature.onboardingv2.view.fragment.MainFragment;
import utils.CommonUtils;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Pair;
import kotlin.Unit;
import app.flow2.LoadingState;
import kotlin.ResultKt;
import status.LoadingStatusHolder;
import status.StatusHolder;

/**
 * For a (shown flag, loading status) pair: hides the filter item and blocks back press while
 * loading.
 */
public final class StatusUpdateHandler extends SuspendLambda implements Function2 {
    public Object argument;
    public final MainFragment fragment;

    public StatusUpdateHandler(MainFragment fragment, Continuation continuation) {
        this.fragment = fragment;
        super(2, continuation);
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
        ResultKt.throwOnFailure($result);
        Pair pair = (Pair) this.argument;
        boolean isShown = (Boolean) pair.first;
        // The second element must be non-null, since its state is read below without a check.
        StatusHolder loadingState = (LoadingStatusHolder) pair.second;
        if (isShown) {
            MainFragment mainFragment = this.fragment;
            MainFragment.setFilterItemVisible(mainFragment, false);
            MainFragment.setToolbarSubtitle(mainFragment, "");
            // Back press is disabled exactly while the state equals LOADING. Any other state,
            // including null, enables it.
            mainFragment.backPressedCallback.setEnabled(CommonUtils.equalsNullSafe(loadingState.state, LoadingState.LOADING) ^ true);
        }
        return Unit.INSTANCE;
    }
}
