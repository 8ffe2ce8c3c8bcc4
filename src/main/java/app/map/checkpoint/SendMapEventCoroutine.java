/*
 * A suspend lambda over a MutablePreferences. invoke casts its first argument, and create wraps it
 * in a fresh instance carrying the same view model and key. invokeSuspend writes key into those
 * preferences under viewModel.stateKey and returns Unit without suspending.
 */
package app.map.checkpoint;

import app.renvovex.feature.adventurev2.viewmodel.MapViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import androidx.datastore.preferences.core.MutablePreferences;

/**
 * Stores the captured value under the view model's state key.
 */
public final class SendMapEventCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * This string is written as the value, not used as the preference key; the preference key
     * always comes from viewModel.stateKey.
     */
    public final String key;
    public final MapViewModel viewModel;
    /**
     * Set only by create. An instance built by the constructor alone has null here, so
     * invokeSuspend would throw NullPointerException on the set call.
     */
    public Object value;

    public SendMapEventCoroutine(MapViewModel mapViewModel, String str, Continuation continuation) {
        super(2, continuation);
        this.viewModel = mapViewModel;
        this.key = str;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        ((MutablePreferences) this.value).set(this.viewModel.stateKey, this.key);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        SendMapEventCoroutine continuation = new SendMapEventCoroutine(this.viewModel, this.key, completion);
        continuation.value = value;
        return continuation;
    }

    @Override
    public final Object invoke(Object t, Object t2) {
        // A wrong argument type fails at this cast, before anything is written.
        return ((SendMapEventCoroutine) create((MutablePreferences) t, (Continuation) t2)).invokeSuspend(Unit.INSTANCE);
    }
}
