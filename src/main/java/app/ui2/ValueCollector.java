/*
 * Suspend lambda that, invoked with a ConsumerRegistry, passes the captured NavigationFragment and
 * action to that registry's runIfNotRegistered. Each invoke makes a fresh instance through create,
 * stores the registry in L$0 and runs invokeSuspend at once, so nothing is kept between calls.
 */
package app.ui2;

import app.flow.ConsumerRegistry;

public final class ValueCollector extends Oa.i_2 implements Ua.p_2 {

    public final NavigationFragment owner;
    public final Ua.l_2 action;
    public Object L$0;

    public ValueCollector(NavigationFragment owner, Ua.l_2 action,
            Ma.e_2 continuation) {
        super(2, continuation);
        this.owner = owner;
        this.action = action;
    }

    public final Ma.e_2 create(Object obj, Ma.e_2 continuation) {
        ValueCollector collector = new ValueCollector(this.owner, this.action, continuation);
        collector.L$0 = obj;
        return collector;
    }

    public final Object invoke(Object object, Object object2) {
        // A first argument that is not a ConsumerRegistry fails here with ClassCastException
        // before any registration.
        return ((ValueCollector) create((ConsumerRegistry) object, (Ma.e_2) object2))
                .invokeSuspend(Ia.q_2.a);
    }

    public final Object invokeSuspend(Object object) {
        Na.a_2 coroutineSingletons = Na.a_2.COROUTINE_SUSPENDED;
        n6.f_2.J(object);
        ConsumerRegistry registry = (ConsumerRegistry) this.L$0;
        registry.runIfNotRegistered(this.owner, this.action);
        return Ia.q_2.a;
    }
}
