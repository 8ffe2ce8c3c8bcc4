package app.ui2;

import app.flow.ConsumerRegistry;

/**
 * Same as ValueCollector, but the owner is a BaseFragment. runIfNotRegistered decides whether
 * action is applied.
 */
public final class ItemForwarder extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final BaseFragment consumer;
    public final kotlin.jvm.functions.Function1 action;
    public Object L$0;

    public ItemForwarder(BaseFragment consumer, kotlin.jvm.functions.Function1 action,
            kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.consumer = consumer;
        this.action = action;
    }

    /**
     * Each call yields a fresh instance holding the registry in L$0.
     */
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        ItemForwarder forwarder = new ItemForwarder(this.consumer, this.action, continuation);
        forwarder.L$0 = obj;
        return forwarder;
    }

    public final Object invoke(Object object, Object object2) {
        return ((ItemForwarder) create((ConsumerRegistry) object, (kotlin.coroutines.Continuation) object2))
                .invokeSuspend(kotlin.Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object object) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(object);
        ConsumerRegistry registry = (ConsumerRegistry) this.L$0;
        registry.runIfNotRegistered(this.consumer, this.action);
        return kotlin.Unit.INSTANCE;
    }
}
