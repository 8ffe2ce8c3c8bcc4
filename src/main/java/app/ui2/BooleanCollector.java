package app.ui2;

/**
 * Passes each Boolean straight to action. Each call gets a fresh instance from create, so no value
 * carries over.
 */
public final class BooleanCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final kotlin.jvm.functions.Function1 action;

    public boolean Z$0;

    public BooleanCollector(kotlin.jvm.functions.Function1 action, kotlin.coroutines.Continuation
            continuation) {
        super(2, continuation);
        this.action = action;
    }

    public final kotlin.coroutines.Continuation create(Object object, kotlin.coroutines.Continuation continuation) {
        BooleanCollector collector = new BooleanCollector(
                this.action, continuation);
        // Unboxing here means a null or non-Boolean argument fails in create, not in
        // invokeSuspend.
        collector.Z$0 = ((Boolean) object).booleanValue();
        return collector;
    }

    public final Object invoke(Object object, Object object2) {
        return ((BooleanCollector) create(Boolean.valueOf
                (((Boolean) object).booleanValue()), (kotlin.coroutines.Continuation) object2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object object) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED
                ;
        kotlin.ResultKt.throwOnFailure(object);
        boolean flag = this.Z$0;
        this.action.invoke(Boolean.valueOf(flag));
        return kotlin.Unit.INSTANCE;
    }
}
