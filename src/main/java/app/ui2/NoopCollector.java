package app.ui2;

/**
 * Ignores every value. collectNoop uses it to keep a flow collected under a key.
 */
public final class NoopCollector extends Oa.i_2
        implements Ua.p_2 {
    public NoopCollector(int i, Ma.e_2 continuation) {
        super(i, continuation);
    }

    public final Ma.e_2 create(Object obj, Ma.e_2 continuation) {
        // Always arity 2, whatever this instance was built with.
        return new NoopCollector(2, continuation);
    }

    public final Object invoke(Object object, Object object2) {
        return ((NoopCollector) create(object, (Ma.e_2)
                object2)).invokeSuspend(Ia.q_2.a);
    }

    public final Object invokeSuspend(Object object) {
        Na.a_2 coroutineSingletons = Na.a_2.COROUTINE_SUSPENDED
                ;
        n6.f_2.J(object);
        return Ia.q_2.a;
    }
}
