/*
 * Suspend lambda that hands the captured fragment and action to a ConsumerRegistry's
 * runIfNotRegistered each time it is invoked with that registry. invoke casts its first argument
 * to ConsumerRegistry, and create stores it in L$0 on a fresh copy. invokeSuspend reads it back
 * and makes the call, leaving the registry to decide what happens when the fragment is already
 * registered.
 */
package app.ui2;

import app.flow.ConsumerRegistry;

public final class ItemForwarder extends Oa.i_2 implements Ua.p_2 {

    public final BaseFragment consumer;
    public final Ua.l_2 action;
    public Object L$0;

    public ItemForwarder(BaseFragment consumer, Ua.l_2 action,
            Ma.e_2 continuation) {
        super(2, continuation);
        this.consumer = consumer;
        this.action = action;
    }

    public final Ma.e_2 create(Object obj, Ma.e_2 continuation) {
        ItemForwarder forwarder = new ItemForwarder(this.consumer, this.action, continuation);
        forwarder.L$0 = obj;
        return forwarder;
    }

    public final Object invoke(Object object, Object object2) {
        // A first argument that is not a ConsumerRegistry fails here with ClassCastException.
        return ((ItemForwarder) create((ConsumerRegistry) object, (Ma.e_2) object2))
                .invokeSuspend(Ia.q_2.a);
    }

    public final Object invokeSuspend(Object object) {
        Na.a_2 coroutineSingletons = Na.a_2.COROUTINE_SUSPENDED;
        n6.f_2.J(object);
        ConsumerRegistry registry = (ConsumerRegistry) this.L$0;
        registry.runIfNotRegistered(this.consumer, this.action);
        return Ia.q_2.a;
    }
}
