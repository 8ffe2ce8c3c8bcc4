/*
 * Suspend lambda run for each MapPreviewEvent the fragment receives. For OnLoaded it formats a
 * string resource with the destination name and puts the result in binding.textLocation.
 * MapPreviewIdle and any other event leave the view unchanged. invoke creates a fresh instance per
 * event and runs the body at once.
 */
package f2;

import app.renvovex.feature.homev2.mappreview.MapPreviewFragment;
import databinding.FragmentMapPreviewBinding;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import databinding.MapPreviewBinding;

public final class ShowLoadedMessageLambda extends SuspendLambda implements Function2<Object, Object, Object> {
	/**
	 * The event handed to create, read back in invokeSuspend.
	 */
	public Object value;
	public final MapPreviewFragment fragment;

    public ShowLoadedMessageLambda(MapPreviewFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

	@Override
	public final Continuation create(Object obj, Continuation continuation) {
		ShowLoadedMessageLambda lambda = new ShowLoadedMessageLambda(fragment, continuation);
		lambda.value = obj;
		return lambda;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		// Arguments that are not a MapPreviewEvent and a Continuation fail here with
		// ClassCastException.
		ShowLoadedMessageLambda lambda = (ShowLoadedMessageLambda) create((MapPreviewEvent) obj, (Continuation) obj2);
		Unit unit = Unit.INSTANCE;
		lambda.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;

            // A failed resume value is thrown before the event is handled.
            ResultKt.throwOnFailure(obj);
            MapPreviewEvent event = (MapPreviewEvent) this.value;
            // Only an OnLoaded event gets past this test.
            if (!Intrinsics.areEqual(event, MapPreviewIdle.INSTANCE) && (event instanceof OnLoaded)) {
                FragmentMapPreviewBinding binding = this.fragment.getBinding();
                MapPreviewFragment fragment = this.fragment;
                // The single-element array fills the resource's one format argument with the
                // destination name.
                Object[] objArr = new Object[1];
                objArr[0] = ((OnLoaded) event).destinationName;
                int defaultValue = MapPreviewFragment.DEFAULT_VALUE;
                String text = fragment.getString(2132017492, objArr);
                // The binding was fetched before the string was built, so it must be available
                // when an OnLoaded event arrives.
                binding.textLocation.setText(text);
            }
            return Unit.INSTANCE;

		}
}
