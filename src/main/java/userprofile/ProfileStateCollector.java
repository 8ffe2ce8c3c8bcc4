/*
 * A coroutine body that receives one ProfileState and draws it on the MainFragment's
 * ProfileBinding. create copies the lambda and stores the incoming state in the state field,
 * invoke runs invokeSuspend on that copy with Unit, and invokeSuspend picks a branch by the
 * state's type. IDLE is ignored and DONE resets the binding. The loaded, load error, saving, saved
 * and save error states are each handed to a UiStateRenderer built from that state.
 */
package userprofile;

import app.renvovex.feature.userprofile.main.MainFragment;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBinding;
import databinding.ProfileBinding;

public final class ProfileStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object state;
    public final MainFragment fragment;

    public ProfileStateCollector(MainFragment mainFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = mainFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each call works on a new instance, so the state stored here belongs to that call only.
        ProfileStateCollector profileStateCollector = new ProfileStateCollector(this.fragment, continuation);
        profileStateCollector.state = obj;
        return profileStateCollector;
    }

    @Override
    public final Object invoke(Object profileState, Object continuation) {
        ProfileStateCollector profileStateCollector = (ProfileStateCollector) create((ProfileState) profileState, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // invokeSuspend never returns the suspended marker, so its rendering is finished by the
        // time Unit is returned.
        profileStateCollector.invokeSuspend(unit);
        return unit;
    }

    // Renders each collected state onto the fragment's binding.
    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the resume value is a failure, before the view is touched.
        ResultKt.throwOnFailure(obj);
        ProfileState profileState = (ProfileState) this.state;
        boolean isLoaded = profileState instanceof ProfileLoadedState;
        // For every state other than the loaded one, requireView throws when the fragment has no
        // view, which stops the render before the binding is read.
        if (!isLoaded) {
            this.fragment.requireView();
        }
        // States are matched with areEqual, and a state that fits none of the branches below is
        // left unrendered.
        if (!Intrinsics.areEqual(profileState, SimpleProfileState.IDLE)) {
            if (Intrinsics.areEqual(profileState, SimpleProfileState.DONE)) {
                ViewBinding bindingRef = this.fragment.getBinding();
                Intrinsics.checkNotNull(bindingRef);
                // DONE resets the binding directly instead of going through a renderer.
                ScreenBindingUpdaterKt.RESET_BINDING((ProfileBinding) bindingRef);
            } else if (isLoaded) {
                // Each rendering branch repeats these steps, and checkNotNull throws if the
                // fragment's binding is null at that moment.
                UiStateRenderer renderer = new UiStateRenderer(profileState);
                ViewBinding bindingRef = this.fragment.getBinding();
                Intrinsics.checkNotNull(bindingRef);
                renderer.invoke((ProfileBinding) bindingRef);
            } else if (profileState instanceof LoadErrorState) {
                UiStateRenderer renderer = new UiStateRenderer(profileState);
                ViewBinding bindingRef = this.fragment.getBinding();
                Intrinsics.checkNotNull(bindingRef);
                renderer.invoke((ProfileBinding) bindingRef);
            } else if (profileState instanceof ProfileSavingState) {
                UiStateRenderer renderer = new UiStateRenderer(profileState);
                ViewBinding bindingRef = this.fragment.getBinding();
                Intrinsics.checkNotNull(bindingRef);
                renderer.invoke((ProfileBinding) bindingRef);
            } else if (profileState instanceof ProfileSavedState) {
                UiStateRenderer renderer = new UiStateRenderer(profileState);
                ViewBinding bindingRef = this.fragment.getBinding();
                Intrinsics.checkNotNull(bindingRef);
                renderer.invoke((ProfileBinding) bindingRef);
            } else if (profileState instanceof SaveErrorState) {
                UiStateRenderer renderer = new UiStateRenderer(profileState);
                ViewBinding bindingRef = this.fragment.getBinding();
                Intrinsics.checkNotNull(bindingRef);
                renderer.invoke((ProfileBinding) bindingRef);
            }
        }
        return Unit.INSTANCE;
    }
}
