/*
 * Takes a loaded UserProfile, records it as the view model's reference profile and publishes it as
 * a ProfileLoadedState. Each invoke runs a new instance created for that profile and returns Unit.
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

public final class UserProfileUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The profile for this call, set by create.
     */
    public Object value;
    public final MainViewModel viewModel;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object profile, Object continuation) {
        UserProfileUpdater userProfileUpdater = (UserProfileUpdater) create((UserProfile) profile, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        userProfileUpdater.invokeSuspend(unit);
        return unit;
    }

    public UserProfileUpdater(MainViewModel mainViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = mainViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        UserProfileUpdater userProfileUpdater = new UserProfileUpdater(this.viewModel, continuation);
        userProfileUpdater.value = obj;
        return userProfileUpdater;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        UserProfile userProfile = (UserProfile) this.value;
        // Stored before publishing so that ProfileImagePickerCallback compares later edits against
        // this profile.
        this.viewModel.profileState = userProfile;
        // The flag is false because the shown profile equals the one just stored; the picker sets
        // it to true once an edit makes them differ.
        ProfileLoadedState profileLoadedState = new ProfileLoadedState(userProfile, false);
        CommonUtils.updateUiState(this.viewModel.mutableUiState, profileLoadedState);
        return Unit.INSTANCE;
    }
}
