package app.ui2;

/**
 * Passes each Boolean straight to action. A fresh instance per call means nothing is kept between
 * values.
 */
public final class BooleanForwarder extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final kotlin.jvm.functions.Function1 action;

    public boolean Z$0;

    public BooleanForwarder(kotlin.jvm.functions.Function1 action, kotlin.coroutines.Continuation
            continuation) {
        super(2, continuation);
        this.action = action;
    }

    public final kotlin.coroutines.Continuation create(Object object, kotlin.coroutines.Continuation continuation) {
        BooleanForwarder forwarder = new BooleanForwarder(
                this.action, continuation);
        // Unboxing here means a null or non-Boolean argument fails in create.
        forwarder.Z$0 = ((Boolean) object).booleanValue();
        return forwarder;
    }

    public final Object invoke(Object object, Object object2) {
        return ((BooleanForwarder) create(Boolean.valueOf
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
