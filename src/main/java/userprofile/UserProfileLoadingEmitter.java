/*
 * Suspend lambda, taking nothing but its continuation, that sets the MainViewModel's
 * mutableUiState to SimpleProfileState.IDLE. invoke creates a new instance through create, runs it
 * at once and returns Unit.
 */
package userprofile;

import app.renvovex.feature.userprofile.main.MainViewModel;
import utils.CommonUtils;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class UserProfileLoadingEmitter extends SuspendLambda implements Function1<Object, Object> {
    /**
     * Shared by every instance made through create, as the target of the posted state.
     */
    public final MainViewModel viewModel;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object continuation) {
        UserProfileLoadingEmitter userProfileLoadingEmitter = (UserProfileLoadingEmitter) create((Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        userProfileLoadingEmitter.invokeSuspend(unit);
        return unit;
    }

    public UserProfileLoadingEmitter(MainViewModel mainViewModel, Continuation continuation) {
        super(1, continuation);
        this.viewModel = mainViewModel;
    }

    /**
     * No argument is captured, so the copy carries only the view model and the new continuation.
     */
    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Continuation continuation) {
        return new UserProfileLoadingEmitter(this.viewModel, continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before the state is posted.
        ResultKt.throwOnFailure(result);
        CommonUtils.updateUiState(this.viewModel.mutableUiState, SimpleProfileState.IDLE);
        return Unit.INSTANCE;
    }
}
