package app.ui2;

import app.flow.ConsumerRegistry;

/**
 * Registers on every registry it receives, with no emptiness check. Any duplicate handling is left
 * to registerConsumer.
 */
public final class ItemCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final BaseFragment consumer;
    public final kotlin.jvm.functions.Function1 action;
    public Object L$0;

    public ItemCollector(BaseFragment consumer, kotlin.jvm.functions.Function1 action,
            kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.consumer = consumer;
        this.action = action;
    }

    /**
     * Each call yields a fresh instance whose L$0 holds the incoming registry.
     */
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        ItemCollector collector = new ItemCollector(this.consumer, this.action, continuation);
        collector.L$0 = obj;
        return collector;
    }

    public final Object invoke(Object object, Object object2) {
        return ((ItemCollector) create((ConsumerRegistry) object, (kotlin.coroutines.Continuation) object2))
                .invokeSuspend(kotlin.Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object object) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(object);
        ((ConsumerRegistry) L$0).registerConsumer(this.consumer, this.action);
        return kotlin.Unit.INSTANCE;
    }
}
