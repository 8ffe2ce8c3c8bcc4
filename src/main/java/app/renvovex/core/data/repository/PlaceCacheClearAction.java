/*
 * Suspend lambda that takes a string and hands it to two reporting sinks of an AuthRepository.
 * create stores the string in value, and invoke runs the new copy's body at once. The body passes
 * the string first to repository.errorFactory.analytics.client.zzN and then to
 * crashReporter.setUserId, returning Unit.
 */
package app.renvovex.core.data.repository;

import app.support.CoroutineSupport;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class PlaceCacheClearAction extends SuspendLambda implements Function2 {
    public Object value;
    public final AuthRepository repository;

    public PlaceCacheClearAction(AuthRepository authRepository, Continuation continuation) {
        super(2, continuation);
        this.repository = authRepository;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        PlaceCacheClearAction placeCacheClearAction = new PlaceCacheClearAction(this.repository, continuation);
        // The argument lives only on the copy; the instance that create is called on keeps its own
        // value.
        placeCacheClearAction.value = obj;
        return placeCacheClearAction;
    }

    @Override
    public final Object invoke(Object str, Object continuation) {
        // A non-String argument fails the cast with ClassCastException, while null passes the cast
        // and becomes the copy's value.
        PlaceCacheClearAction placeCacheClearAction = (PlaceCacheClearAction) create((String) str, (Continuation) continuation);
        placeCacheClearAction.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineSupport.throwOnFailure(obj);
        // value is set only by create, so calling invokeSuspend on an instance built directly by
        // the constructor reads null here.
        String str = (String) this.value;
        this.repository.errorFactory.analytics.client.zzN(str);
        this.repository.crashReporter.setUserId(str);
        return Unit.INSTANCE;
    }
}
