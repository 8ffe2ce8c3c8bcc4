/*
 * Suspend lambda that turns the result of loading a Destination into map preview UI output. A
 * successful load with a destination publishes OnLoaded with its name as the UI state. A
 * successful load without one, or a failed load, emits a ShowErrorDialog event. invoke unpacks the
 * boxed Result into result and runs the body at once.
 */
package f2;

import app.flow2.AdventureStartException;

import app.renvovex.core.data.model.Destination;
import app.renvovex.feature.homev2.mappreview.MapPreviewViewModel;
import flow.FlowUtils;
import app.renvovex.subfeature.dialog.ErrorDialogTypeMapper;
import app.renvovex.subfeature.dialog.ErrorDialogV2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class LoadDestinationLambda extends SuspendLambda implements Function2<Object, Object, Object> {
	/**
	 * Holds either the loaded Destination, which may be null, or a Result.Failure. It is set by
	 * create.
	 */
	public Object result;
	public final MapPreviewViewModel viewModel;

    public LoadDestinationLambda(MapPreviewViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

	@Override
	public final Continuation create(Object obj, Continuation continuation) {
		LoadDestinationLambda lambda = new LoadDestinationLambda(viewModel, continuation);
		lambda.result = obj;
		return lambda;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		// obj is a boxed kotlin.Result; the lambda keeps what it holds (a Result.Failure on failure).
		Throwable loadFailure = ResultValue.failureOf(obj);
		Object obj3 = loadFailure != null ? ResultKt.createFailure(loadFailure) : ResultValue.valueOf(obj);
		Continuation continuation = (Continuation) obj2;
		LoadDestinationLambda lambda = (LoadDestinationLambda) create(obj3, continuation);
		Unit unit = Unit.INSTANCE;
		// The body runs synchronously; its return value is ignored and Unit is returned.
		lambda.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		ErrorDialogV2.Type errorType;
		CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;

            // A failed resume value is thrown before the stored load result is looked at.
            ResultKt.throwOnFailure(obj);
            Object value = this.result;
            // null means the load succeeded; in that case value is the Destination itself.
            Throwable failure = value instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) value).exception : null;
            MapPreviewViewModel viewModel = this.viewModel;
            if (failure == null) {
                Destination destination = (Destination) value;
                Unit handled;
                if (destination != null) {
                    String name = destination.getName();
                    // For example, a destination named "Lake" sets the UI state to
                    // OnLoaded("Lake").
                    FlowUtils.setValue(viewModel.getMutableUiState(), new OnLoaded(name));
            handled = Unit.INSTANCE;
				} else {
                    handled = null;
                }
				// A successful load without a destination is still shown as an error.
				if (handled == null) {
                    // The missing destination is reported as an unknown adventure-start error and
                    // then mapped to a dialog type.
                    AdventureStartException.Unknown error = new AdventureStartException.Unknown(null, null);
                    FlowUtils.emitEvent(viewModel.getMutableDestination(), new ShowErrorDialog(ErrorDialogTypeMapper.toErrorType(error)));
				}
			}
            // This uses the same test as the success check above, so each load reaches exactly one
            // of the two branches.
            Throwable error = value instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) value).exception : null;
			if (error != null) {
                if (error instanceof AdventureStartException) {
                    // Adventure-start failures get a mapped dialog type; any other Throwable falls
                    // back to Type.Unknown.
                    errorType = ErrorDialogTypeMapper.toErrorType((AdventureStartException) error);
				} else {
                    errorType = ErrorDialogV2.Type.Unknown;
				}
                FlowUtils.emitEvent(viewModel.getMutableDestination(), new ShowErrorDialog(errorType));
			}
			return Unit.INSTANCE;

		}
}
