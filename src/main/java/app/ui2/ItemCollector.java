/*
 * Suspend lambda that, given a ConsumerRegistry, registers the captured fragment and action on it
 * each time it runs, with no check for consumers already present. create puts the registry in L$0
 * of a new instance, and invoke runs that instance right away.
 */
package app.ui2;

import app.flow.ConsumerRegistry;

public final class ItemCollector extends Oa.i_2 implements Ua.p_2 {

    public final BaseFragment consumer;
    public final Ua.l_2 action;
    public Object L$0;

    public ItemCollector(BaseFragment consumer, Ua.l_2 action,
            Ma.e_2 continuation) {
        super(2, continuation);
        this.consumer = consumer;
        this.action = action;
    }

    public final Ma.e_2 create(Object obj, Ma.e_2 continuation) {
        // Each call gets its own instance, so the L$0 slot is never shared between invocations.
        ItemCollector collector = new ItemCollector(this.consumer, this.action, continuation);
        collector.L$0 = obj;
        return collector;
    }

    public final Object invoke(Object object, Object object2) {
        return ((ItemCollector) create((ConsumerRegistry) object, (Ma.e_2) object2))
                .invokeSuspend(Ia.q_2.a);
    }

    public final Object invokeSuspend(Object object) {
        Na.a_2 coroutineSingletons = Na.a_2.COROUTINE_SUSPENDED;
        n6.f_2.J(object);
        ((ConsumerRegistry) L$0).registerConsumer(this.consumer, this.action);
        return Ia.q_2.a;
    }
}
