/*
 * Moves each download UI state into DownloadResourceViewModel's uiState as soon as it arrives.
 * create binds the incoming state to a new instance that shares the view model, invoke runs that
 * instance right away, and the write completes without suspending.
 */
package app.onboarding;

import state.DownloadUiState;
import app.renvovex.feature.onboardingv2.viewmodel.DownloadResourceViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Pushes each DownloadUiState it receives into the view model's uiState.
 */
public final class StateFlowUpdater extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * The state passed to create, which invokeSuspend casts to DownloadUiState.
     */
    public Object input;
    public final DownloadResourceViewModel viewModel;

    public StateFlowUpdater(DownloadResourceViewModel downloadResourceViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = downloadResourceViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        StateFlowUpdater updater = new StateFlowUpdater(viewModel, continuation);
        updater.input = obj;
        return updater;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // An argument that is not a DownloadUiState fails this cast before the view model is
        // touched.
        StateFlowUpdater updater = (StateFlowUpdater) create((DownloadUiState) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        updater.invokeSuspend(unit);
        // The result of invokeSuspend is discarded and Unit is returned.
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        DownloadUiState state = (DownloadUiState) input;
        MutableStateFlow mutableStateFlow = viewModel.uiState;
        // Replace the current value atomically
        Object value;
        // Only a concurrent change to uiState between getValue and compareAndSet makes the loop
        // run again; the new state then replaces that change.
        do {
            value = mutableStateFlow.getValue();
        } while (!mutableStateFlow.compareAndSet(value, state));
        return Unit.INSTANCE;
    }
}
