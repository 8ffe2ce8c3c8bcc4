package app.ui2;

import app.flow.ConsumerRegistry;

/**
 * Coroutine block that receives a ConsumerRegistry and leaves it to runIfNotRegistered whether
 * owner and action are applied.
 */
public final class ValueCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final NavigationFragment owner;
    public final kotlin.jvm.functions.Function1 action;
    public Object L$0;

    public ValueCollector(NavigationFragment owner, kotlin.jvm.functions.Function1 action,
            kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
        this.action = action;
    }

    /**
     * Every call builds a fresh instance and keeps the registry in L$0, where invokeSuspend reads
     * it.
     */
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        ValueCollector collector = new ValueCollector(this.owner, this.action, continuation);
        collector.L$0 = obj;
        return collector;
    }

    public final Object invoke(Object object, Object object2) {
        return ((ValueCollector) create((ConsumerRegistry) object, (kotlin.coroutines.Continuation) object2))
                .invokeSuspend(kotlin.Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object object) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(object);
        ConsumerRegistry registry = (ConsumerRegistry) this.L$0;
        registry.runIfNotRegistered(this.owner, this.action);
        return kotlin.Unit.INSTANCE;
    }
}
