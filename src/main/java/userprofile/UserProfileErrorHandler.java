/*
 * Turns a thrown error into a LoadErrorState on the MainViewModel's mutableUiState, wrapping it in
 * a MainError whose retry action is always Reload. Each invoke makes a new instance through
 * create, runs the body at once and returns Unit.
 */
package userprofile;

import app.renvovex.feature.userprofile.main.MainViewModel;
import utils.CommonUtils;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class UserProfileErrorHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The Throwable for this call, which MainError rejects if it is null.
     */
    public Object error;
    public final MainViewModel viewModel;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object throwable, Object continuation) {
        UserProfileErrorHandler userProfileErrorHandler = (UserProfileErrorHandler) create((Throwable) throwable, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        userProfileErrorHandler.invokeSuspend(unit);
        return unit;
    }

    /**
     * Arity 2 covers the error plus the continuation.
     */
    public UserProfileErrorHandler(MainViewModel mainViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = mainViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        UserProfileErrorHandler userProfileErrorHandler = new UserProfileErrorHandler(this.viewModel, continuation);
        userProfileErrorHandler.error = obj;
        return userProfileErrorHandler;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Reload is the only action this handler attaches, so any retry offered from this state is
        // a reload.
        CommonUtils.updateUiState(this.viewModel.mutableUiState, new LoadErrorState(new MainError((Throwable) this.error, RetryAction.Reload)));
        return Unit.INSTANCE;
    }
}
