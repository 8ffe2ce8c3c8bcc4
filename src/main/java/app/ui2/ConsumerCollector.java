package app.ui2;

import app.flow.ConsumerRegistry;

/**
 * Registers this fragment and action only on an empty registry, so it never adds a second
 * consumer, unlike ItemCollector.
 */
public final class ConsumerCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final BaseFragment consumer;
    public final kotlin.jvm.functions.Function1 action;
    public Object L$0;

    public ConsumerCollector(BaseFragment consumer, kotlin.jvm.functions.Function1 action,
            kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.consumer = consumer;
        this.action = action;
    }

    /**
     * The registry is kept in L$0 on a fresh instance; invokeSuspend casts it back.
     */
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        ConsumerCollector collector = new ConsumerCollector(this.consumer, this.action, continuation);
        collector.L$0 = obj;
        return collector;
    }

    public final Object invoke(Object object, Object object2) {
        return ((ConsumerCollector) create((ConsumerRegistry) object, (kotlin.coroutines.Continuation) object2))
                .invokeSuspend(kotlin.Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object object) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(object);
        ConsumerRegistry registry = (ConsumerRegistry) L$0;
        BaseFragment consumer = this.consumer;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(consumer, "consumer");
        kotlin.jvm.functions.Function1 action = this.action;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(action, "action");
        // Registers only while no consumer is registered yet.
        if (registry.consumers.isEmpty()) {
            registry.registerConsumer(consumer, action);
        }
        return kotlin.Unit.INSTANCE;
    }
}
