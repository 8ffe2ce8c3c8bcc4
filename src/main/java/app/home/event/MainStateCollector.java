/*
 * A suspend lambda that receives each AdventureUiState. For a HomeState that is not the idle
 * singleton, it passes a BindingLambda built with kind 11, the state and the fragment to
 * MainFragment.withBinding. create stores the incoming state in value on a fresh instance. invoke
 * then runs invokeSuspend synchronously and returns Unit, so this code itself never suspends.
 */
package app.home.event;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import navigation.BindingLambda;
import app.renvovex.feature.homev2.main.MainFragment;

public final class MainStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;
    public final MainFragment fragment;

    public MainStateCollector(MainFragment mainFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = mainFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        MainStateCollector mainStateCollector = new MainStateCollector(this.fragment, continuation);
        mainStateCollector.value = obj;
        return mainStateCollector;
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        // The cast fails if the flow delivers anything other than an AdventureUiState.
        MainStateCollector mainStateCollector = (MainStateCollector) create((AdventureUiState) obj, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        mainStateCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        AdventureUiState adventureUiState = (AdventureUiState) this.value;
        // Both tests must pass; the idle state and every state that is not a HomeState are ignored
        // without touching the view.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(adventureUiState, AdventureUiStateIdle.INSTANCE) && (adventureUiState instanceof HomeState)) {
            MainFragment mainFragment = this.fragment;
            // The state and fragment travel inside the lambda, so withBinding needs nothing else
            // to apply them.
            BindingLambda bindingLambda = new BindingLambda(11, adventureUiState, mainFragment);
            int i = MainFragment.defaultValue;
            mainFragment.withBinding(bindingLambda);
        }
        return Unit.INSTANCE;
    }
}
