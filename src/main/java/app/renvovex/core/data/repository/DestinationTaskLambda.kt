/*
 * A two-state suspend lambda that builds a Task from the repository's firestore using the name
 * "Destination" and destinationId. It hands the Task to M9.a_2.i with itself as the continuation,
 * then returns the outcome passed through hb.A_2.o. invoke always runs a fresh copy made by
 * create, so each run starts at label 0.
 */
package app.renvovex.core.data.repository

import com.google.android.gms.tasks.Task

class DestinationTaskLambda : Oa.i_2, Ua.p_2 {
    var label: Int = 0
    val repository: DestinationRepository
    val destinationId: String

    constructor(repository: DestinationRepository, destinationId: String, continuation: Ma.e_2?) : super(2, continuation) {
        this.repository = repository
        this.destinationId = destinationId
    }

    override fun create(value: Any?, completion: Ma.e_2): Ma.e_2 {
        return DestinationTaskLambda(this.repository, this.destinationId, completion)
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        return (this.create(value as hb.z_2, completion as Ma.e_2) as DestinationTaskLambda).invokeSuspend(Ia.q_2.a)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = Na.a_2.COROUTINE_SUSPENDED
        var outcome: Any? = result
        when (this.label) {
            0 -> {
                n6.f_2.J(outcome)

                val task: Task<*> = repository.firestore.a("Destination").k(destinationId).c()
                // label is set before the call, so a resume after suspension enters branch 1 and
                // does not build the Task a second time.
                this.label = 1
                outcome = M9.a_2.i(task, this)
                if (outcome === suspended) {
                    return suspended
                }
            }
            1 -> {
                n6.f_2.J(outcome)
            }
            else -> {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }

        // A direct result from branch 0 and a resumed result from branch 1 both arrive here, and
        // any value that is not an f8.i_2 makes the cast throw ClassCastException.
        return hb.A_2.o(outcome as f8.i_2)
    }
}
