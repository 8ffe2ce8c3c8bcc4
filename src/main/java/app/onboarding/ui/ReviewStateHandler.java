/*
 * Coroutine block that takes a (shown flag, download state) pair and refreshes the fragment's
 * filter item, toolbar subtitle and back callback. create stores the pair in a fresh instance, and
 * invoke runs it once without suspending. A false flag leaves the fragment untouched.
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
import kotlin.ResultKt;
import state.DownloadDone;
import state.DownloadUiState;

public final class ReviewStateHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object argument;
    public final MainFragment fragment;

    public ReviewStateHandler(MainFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ReviewStateHandler reviewStateHandler = new ReviewStateHandler(this.fragment, continuation);
        reviewStateHandler.argument = obj;
        return reviewStateHandler;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((ReviewStateHandler) create((Pair) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(object);
        Pair pair = (Pair) this.argument;
        // Unboxing throws if the flag is null.
        boolean isShown = (Boolean) pair.getFirst();
        DownloadUiState reviewOption = (DownloadUiState) pair.getSecond();
        if (isShown) {
            // Compares with the DownloadDone singleton; any other state, including null, gives
            // false.
            boolean isMatchingOption = CommonUtils.equalsNullSafe(reviewOption, DownloadDone.INSTANCE);
            MainFragment mainFragment = this.fragment;

            // The next item is visible only once the download is done.
            mainFragment.setFilterItemVisible(isMatchingOption);
            // The subtitle is cleared and back handling re-enabled on every shown update, whatever
            // the download state.
            mainFragment.setToolbarSubtitle("");
            mainFragment.backPressedCallback.setEnabled(true);
        }

        return Unit.INSTANCE;
    }
}
