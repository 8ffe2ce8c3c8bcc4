/*
 * A suspend lambda that writes one string into a MutablePreferences under viewModel.pendingKey.
 * invoke casts its argument, and create copies the view model and key into a new instance that
 * also holds those preferences. invokeSuspend performs the single set and returns Unit.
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
 * Stores the captured value under the view model's pending key.
 */
public final class SendMapPendingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The stored value; the preference key is always viewModel.pendingKey, whatever this string
     * holds.
     */
    public final String key;
    public final MapViewModel viewModel;
    /**
     * Filled by create only. Without it, the cast in invokeSuspend yields null and the set call
     * throws NullPointerException.
     */
    public Object value;

    public SendMapPendingCoroutine(MapViewModel mapViewModel, String str, Continuation continuation) {
        super(2, continuation);
        this.viewModel = mapViewModel;
        this.key = str;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        ((MutablePreferences) this.value).set(this.viewModel.pendingKey, this.key);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        SendMapPendingCoroutine continuation = new SendMapPendingCoroutine(this.viewModel, this.key, completion);
        continuation.value = value;
        return continuation;
    }

    @Override
    public final Object invoke(Object t, Object t2) {
        // The MutablePreferences cast rejects any other argument type before invokeSuspend runs.
        return ((SendMapPendingCoroutine) create((MutablePreferences) t, (Continuation) t2)).invokeSuspend(Unit.INSTANCE);
    }
}
