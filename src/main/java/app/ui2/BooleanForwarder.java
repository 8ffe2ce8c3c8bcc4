/*
 * Suspend lambda that forwards each Boolean it receives to action. Every invoke makes a new
 * instance through create, which stores the unboxed value in Z$0. invokeSuspend then reads Z$0 and
 * calls action with it, so nothing is kept from one call to the next.
 */
package app.ui2;

public final class BooleanForwarder extends Oa.i_2 implements Ua.p_2 {

    public final Ua.l_2 action;

    public boolean Z$0;

    public BooleanForwarder(Ua.l_2 action, Ma.e_2
            continuation) {
        super(2, continuation);
        this.action = action;
    }

    public final Ma.e_2 create(Object object, Ma.e_2 continuation) {
        BooleanForwarder forwarder = new BooleanForwarder(
                this.action, continuation);
        // Casting and unboxing here mean a non-Boolean argument throws ClassCastException, and
        // null throws NullPointerException.
        forwarder.Z$0 = ((Boolean) object).booleanValue();
        return forwarder;
    }

    public final Object invoke(Object object, Object object2) {
        return ((BooleanForwarder) create(Boolean.valueOf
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
