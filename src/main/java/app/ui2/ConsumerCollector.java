/*
 * Suspend lambda that receives a ConsumerRegistry and registers the captured fragment with its
 * action, but only while the registry has no consumers. create stores the registry argument in L$0
 * on a fresh instance, and invoke runs that instance at once.
 */
package app.ui2;

import app.flow.ConsumerRegistry;

public final class ConsumerCollector extends Oa.i_2 implements Ua.p_2 {

    public final BaseFragment consumer;
    public final Ua.l_2 action;
    public Object L$0;

    public ConsumerCollector(BaseFragment consumer, Ua.l_2 action,
            Ma.e_2 continuation) {
        super(2, continuation);
        this.consumer = consumer;
        this.action = action;
    }

    public final Ma.e_2 create(Object obj, Ma.e_2 continuation) {
        ConsumerCollector collector = new ConsumerCollector(this.consumer, this.action, continuation);
        collector.L$0 = obj;
        return collector;
    }

    public final Object invoke(Object object, Object object2) {
        return ((ConsumerCollector) create((ConsumerRegistry) object, (Ma.e_2) object2))
                .invokeSuspend(Ia.q_2.a);
    }

    public final Object invokeSuspend(Object object) {
        Na.a_2 coroutineSingletons = Na.a_2.COROUTINE_SUSPENDED;
        n6.f_2.J(object);
        // L$0 holds the argument given to create. An argument that is not a registry already fails
        // at the cast in invoke.
        ConsumerRegistry registry = (ConsumerRegistry) L$0;
        BaseFragment consumer = this.consumer;
        L9.b_2.D(consumer, "consumer");
        Ua.l_2 action = this.action;
        L9.b_2.D(action, "action");
        // Registers only while no consumer is registered yet.
        if (registry.consumers.isEmpty()) {
            // For example, if the registry already holds one consumer, isEmpty is false and this
            // fragment's action is dropped rather than queued.
            registry.registerConsumer(consumer, action);
        }
        return Ia.q_2.a;
    }
}
