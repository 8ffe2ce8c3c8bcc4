/*
 * Suspend lambda that writes each StoryListState it receives into the view model's mutableUiState.
 * invoke builds a fresh copy through create with the state stored, then invokeSuspend performs the
 * update and returns Unit without suspending.
 */
package app.belmetra;

import app.renvovex.feature.homev2.main.story.StoryListViewModel;
import kotlin.Unit;
import utils.CommonUtils;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import app.coroutines.context.Continuation2;

/**
 * Reduces the story list state by updating the UI state in the view model.
 */
public final class StoryListStateReducer extends SuspendLambda implements Function2<Object, Object, Object> {

    public final StoryListViewModel viewModel;

    /**
     * Set by create, so each copy holds exactly one state.
     */
    public Object state;

    @Override
    public final Object invoke(Object o, Object continuation) {
        return ((StoryListStateReducer) this.create((StoryListState) o, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public StoryListStateReducer(StoryListViewModel viewModel, Continuation $completion) {
        super(2, $completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        StoryListStateReducer reducer = new StoryListStateReducer(this.viewModel, $completion);
        reducer.state = value;
        return reducer;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is thrown here, before the state is read, so a failure never reaches the
        // UI state.
        ResultKt.throwOnFailure($result);
        StoryListState newState = (StoryListState) this.state;
        // The state is written as received; no comparison with the current value is made here.
        CommonUtils.updateUiState(this.viewModel.mutableUiState, newState);
        return Unit.INSTANCE;
    }
}
