/*
 * Coroutine block that, for each nested pair of (action, filter visible) and (select focused,
 * other focused), sets the elevation of one view in the fragment's binding. create copies the
 * fragment into a fresh instance and stores the incoming pair in argument. invoke builds that
 * instance and runs invokeSuspend once with Unit. invokeSuspend reads argument, picks a flag by
 * the action's ordinal and applies one of two dimension resources. It never returns
 * COROUTINE_SUSPENDED, so each call finishes in one pass.
 */
package app.onboarding.ui;

import app.renvovex.feature.onboardingv2.view.fragment.MainFragment;
import androidx.viewbinding.ViewBinding;
import utils.CommonUtils;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import databinding.ViewBindingHolder;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.ResultKt;
import app.calendar.DestinationAction;
import app.ui2.BaseFragment;

public final class ButtonElevationUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the pair passed to create; invokeSuspend reads it, so it must be set first.
     */
    public Object argument;
    public final MainFragment fragment;

    public ButtonElevationUpdater(MainFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ButtonElevationUpdater buttonElevationUpdater = new ButtonElevationUpdater(this.fragment, continuation);
        buttonElevationUpdater.argument = obj;
        return buttonElevationUpdater;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((ButtonElevationUpdater) create((Pair) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value carries a failure, before any view is touched.
        ResultKt.throwOnFailure(object);
        // The outer pair nests two pairs: the first is (DestinationAction, filter visible), the
        // second is (select focused, other focused).
        Pair pair = (Pair) this.argument;
        Pair actionPair = (Pair) pair.getFirst();
        DestinationAction currentAction = (DestinationAction) actionPair.getFirst();
        boolean isFilterVisible = ((Boolean) actionPair.getSecond()).booleanValue();
        Pair focusPair = (Pair) pair.getSecond();
        boolean isSelectDestinationFocused = ((Boolean) focusPair.getFirst()).booleanValue();
        boolean isOtherDestinationFocused = ((Boolean) focusPair.getSecond()).booleanValue();
        // Example: ordinal 2 with other-destination focused true gives elevated true, while
        // ordinal 0 ignores both focus flags and follows filter visibility.
        int ordinal = currentAction.ordinal();
        // Each of the first three steps uses its own flag; later steps are never elevated
        boolean elevated = ordinal != 0 ? ordinal != 1 ? ordinal != 2 ? false : isOtherDestinationFocused : isSelectDestinationFocused : isFilterVisible;
        BaseFragment baseFragment = this.fragment;
        ViewBinding bindingRef = baseFragment.getBinding();
        // The binding must be non-null, meaning the fragment's view exists; otherwise the check
        // throws.
        CommonUtils.checkNotNull(bindingRef);
        ViewBindingHolder viewBinding = (ViewBindingHolder) bindingRef;
        // The elevated state picks the first dimension resource and any other state the second;
        // the resolved value is read as a float.
        float elevation = ((Number) CommonUtils.lazyDimension(elevated ? 2131165265 : 2131165336, baseFragment).getValue()).floatValue();
        viewBinding.elevatedView.setElevation(elevation);
        return Unit.INSTANCE;
    }
}
