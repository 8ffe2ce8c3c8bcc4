/*
 * Suspend lambda of two arguments that unboxes a Boolean and passes it to action on each
 * invocation. create copies action into a fresh instance and keeps the flag in Z$0. invoke builds
 * that instance and runs invokeSuspend straight away, which calls action with the boxed flag.
 */
package app.ui2;

public final class BooleanCollector extends Oa.i_2 implements Ua.p_2 {

    public final Ua.l_2 action;

    public boolean Z$0;

    public BooleanCollector(Ua.l_2 action, Ma.e_2
            continuation) {
        super(2, continuation);
        this.action = action;
    }

    public final Ma.e_2 create(Object object, Ma.e_2 continuation) {
        BooleanCollector collector = new BooleanCollector(
                this.action, continuation);
        // A non-Boolean argument fails here with ClassCastException, and a null one fails when it
        // is unboxed.
        collector.Z$0 = ((Boolean) object).booleanValue();
        return collector;
    }

    public final Object invoke(Object object, Object object2) {
        return ((BooleanCollector) create(Boolean.valueOf
                (((Boolean) object).booleanValue()), (Ma.e_2) object2)).invokeSuspend(Ia.q_2.a);
    }

    public final Object invokeSuspend(Object object) {
        Na.a_2 coroutineSingletons = Na.a_2.COROUTINE_SUSPENDED
                ;
        n6.f_2.J(object);
        boolean flag = this.Z$0;
        this.action.invoke(Boolean.valueOf(flag));
        return Ia.q_2.a;
    }
}
