package f2;

import app.flow2.AdventureStartException;
import app.flow2.EmptyDataException;

import app.renvovex.core.data.model.Destination;
import app.renvovex.feature.homev2.mappreview.MapPreviewViewModel;
import app.renvovex.subfeature.dialog.ErrorDialogTypeMapper;
import app.renvovex.subfeature.dialog.ErrorDialogV2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Turns a destination load result into either an OnLoaded UI state or an error-dialog effect.
 */
public final class LoadDestinationLambda extends SuspendLambda implements Function2<Object, Object, Object> {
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
		Object obj3 = ((Ia.j_2) obj).a;
		Continuation continuation = (Continuation) obj2;
		LoadDestinationLambda lambda = (LoadDestinationLambda) create(new Ia.j_2(obj3), continuation);
		Unit unit = Unit.INSTANCE;
		lambda.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		ErrorDialogV2.Type errorType;
		CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;

            ResultKt.throwOnFailure(obj);
            Object value = ((Ia.j_2) this.result).a;
            // A non-null Throwable means the load failed, and value is then the failure rather
            // than a Destination.
            Throwable failure = Ia.j_2.a(value);
            MapPreviewViewModel viewModel = this.viewModel;
            if (failure == null) {
                Destination destination = (Destination) value;
                Unit handled;
                if (destination != null) {
                    String name = destination.getName();
                    // Success is published on mutableUiState. Both error paths go to
                    // mutableDestination as effects.
                    L9.b_2.i1(viewModel.mutableUiState, new OnLoaded(name));
            handled = Unit.INSTANCE;
				} else {
                    handled = null;
                }
				// A successful load without a destination is still shown as an error.
				if (handled == null) {
                    EmptyDataException error = new EmptyDataException(null, null);
                    bb.L_2.d0(viewModel.mutableDestination, new ShowErrorDialog(ErrorDialogTypeMapper.toErrorType(error)));
				}
			}
            // Checked again on its own. Exactly one branch runs: the success branch above or this
            // failure branch.
            Throwable error = Ia.j_2.a(value);
			if (error != null) {
                // Only AdventureStartException maps to a specific dialog type. Every other failure
                // shows Unknown.
                if (error instanceof AdventureStartException) {
                    errorType = ErrorDialogTypeMapper.toErrorType((AdventureStartException) error);
				} else {
                    errorType = ErrorDialogV2.Type.Unknown;
				}
                bb.L_2.d0(viewModel.mutableDestination, new ShowErrorDialog(errorType));
			}
			return Unit.INSTANCE;

		}
}
