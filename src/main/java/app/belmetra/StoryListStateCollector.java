/*
 * Suspend lambda run for each StoryListState that reaches a StoryListFragment. invoke builds a
 * fresh copy through create with the state stored, then invokeSuspend picks an action. Loading
 * does nothing. The initial state passes a refresher to trackEvent, and the loaded and error
 * states go through trackAction. All three use the name "load_stories". The lambda returns Unit.
 */
package app.belmetra;

import app.renvovex.feature.homev2.main.story.StoryListFragment;
import kotlin.Unit;
import app.actions.DispatchLambda;
import utils.CommonUtils;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.ui2.BaseFragment;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import app.coroutines.context.Continuation2;

/**
 * Collects and processes state changes from the Story list ViewModel.
 */
public final class StoryListStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final StoryListFragment fragment;

    /**
     * State for this run, set by create and read once in invokeSuspend.
     */
    public Object state;

    @Override
    public final Object invoke(Object o, Object continuation) {
        return ((StoryListStateCollector) this.create((StoryListState) o,
                (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public StoryListStateCollector(StoryListFragment storyListFragment, Continuation fragment) {
        super(2, fragment);
        this.fragment = storyListFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        StoryListStateCollector collector = new StoryListStateCollector(this.fragment, continuation);
        collector.state = value;
        return collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        StoryListState currentState = (StoryListState) this.state;
        // Loading is matched by equality with the shared instance and does nothing. A state that
        // fits none of the branches also falls through to Unit.
        if (!CommonUtils.equalsNullSafe(currentState, StoryListLoadState.loading)) {
            boolean isInitial = CommonUtils.equalsNullSafe(currentState, StoryListLoadState.initial);
            StoryListFragment storyListFragment = this.fragment;
            if (isInitial) {
                // A refresher built with 0 here and with 1 in the error branch, so the two cases
                // differ only by that argument and by trackEvent versus trackAction.
                StoryListRefresher refresher = new StoryListRefresher(storyListFragment, 0);
                BaseFragment.trackEvent(storyListFragment, "load_stories", refresher);
            } else if (currentState instanceof StoryListLoadedState) {
                // The loaded state goes to DispatchLambda with the fragment and code 7, wrapped in
                // a lambda that returns Unit for trackAction.
                DispatchLambda callback = new DispatchLambda(7, storyListFragment, currentState);
                storyListFragment.trackAction("load_stories", () -> { callback.invoke(); return Unit.INSTANCE; });
            } else if (currentState instanceof StoryListErrorState) {
                StoryListRefresher refresher = new StoryListRefresher(storyListFragment, 1);
                storyListFragment.trackAction("load_stories", refresher);
            }
        }
        return Unit.INSTANCE;
    }
}
