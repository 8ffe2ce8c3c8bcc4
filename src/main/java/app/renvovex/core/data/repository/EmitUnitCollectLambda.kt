/*
 * A two-state suspend lambda that passes i1.s_2.b to the kb.g_2 given as its first argument
 * through e, then returns Ia.q_2.a. create stores that argument in collector on a new instance, so
 * each invoke works on its own label.
 */
package app.renvovex.core.data.repository

class EmitUnitCollectLambda : Oa.i_2, Ua.p_2 {
    var label: Int = 0
    var collector: Any? = null

    constructor(arity: Int, completion: Ma.e_2?) : super(arity, completion)

    override fun create(value: Any?, completion: Ma.e_2): Ma.e_2 {
        val lambda = EmitUnitCollectLambda(2, completion)
        lambda.collector = value
        return lambda
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        return (this.create(value as kb.g_2, completion as Ma.e_2) as EmitUnitCollectLambda).invokeSuspend(Ia.q_2.a)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = Na.a_2.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                n6.f_2.J(result)
                val target = this.collector as kb.g_2
                // label moves to 1 before e runs, so if e suspends, the resume goes into branch 1
                // and e is not called twice.
                label = 1
                if (target.e(i1.s_2.b, this) === suspended) {
                    return suspended
                }
            }
            1 -> n6.f_2.J(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Ia.q_2.a
    }
}
