/*
 * Suspend lambda that stamps the current wall-clock time into DataStore preferences. create stores
 * the MutablePreferences argument in value, and invoke runs the new copy's body at once. The body
 * writes System.currentTimeMillis() as a Long under the ProgressRepository's
 * lastUpdateTimestampKey.
 */
package app.renvovex.core.data.repository;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class PreferenceTimestampAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;
    public final ProgressRepository repository;

    public PreferenceTimestampAction(ProgressRepository progressRepository, Continuation continuation) {
        super(2, continuation);
        this.repository = progressRepository;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        PreferenceTimestampAction preferenceTimestampAction = new PreferenceTimestampAction(this.repository, continuation);
        // The preferences object is held only by the copy, which is the one whose body runs.
        preferenceTimestampAction.value = obj;
        return preferenceTimestampAction;
    }

    @Override
    public final Object invoke(Object preferences, Object continuation) {
        // A non-MutablePreferences argument fails the cast; the body then changes this same object
        // in place, so the caller sees the new timestamp.
        PreferenceTimestampAction preferenceTimestampAction = (PreferenceTimestampAction) create((MutablePreferences) preferences, (Continuation) continuation);
        preferenceTimestampAction.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value is a failed Result; invoke always passes Unit, which goes
        // through.
        kotlin.ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.value).set(this.repository.lastUpdateTimestampKey, new Long(System.currentTimeMillis()));
        return Unit.INSTANCE;
    }
}
