/*
 * Suspend lambda of two arguments that ignores the value it is given. invokeSuspend only rethrows
 * a failure carried in its argument, then returns Unit. BaseViewModel.collectNoop passes one to
 * collectKeyed so a flow can be collected just to make it run.
 */
package app.ui2;

public final class NoopCollector extends kotlin.coroutines.jvm.internal.SuspendLambda
        implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public NoopCollector(int i, kotlin.coroutines.Continuation continuation) {
        // i is the lambda's arity, and create always passes 2.
        super(i, continuation);
    }

    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new NoopCollector(2, continuation);
    }

    public final Object invoke(Object object, Object object2) {
        return ((NoopCollector) create(object, (kotlin.coroutines.Continuation)
                object2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object object) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED
                ;
        kotlin.ResultKt.throwOnFailure(object);
        return kotlin.Unit.INSTANCE;
    }
}
