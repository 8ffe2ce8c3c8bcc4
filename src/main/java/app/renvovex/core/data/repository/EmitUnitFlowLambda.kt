/*
 * A SuspendLambda whose label-driven state machine emits to a FlowCollector. invoke goes through
 * create, which copies the collector argument onto a new instance, and then starts invokeSuspend
 * with a successful Unit result. Branch 0 starts emit directly on this continuation. If emit
 * suspends, the coroutine later resumes into branch 1, which only rethrows a failure. The
 * file-level suppressions let the class extend the library's internal SuspendLambda.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package app.renvovex.core.data.repository

import app.flow2.LoadingState
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Emits LoadingState once to the given collector. Each invoke uses a fresh instance from create, so
 * concurrent runs do not share label.
 */
class EmitUnitFlowLambda : SuspendLambda, (Any?, Any?) -> Any? {
    var label: Int = 0
    var collector: Any? = null

    constructor(arity: Int, completion: Continuation<*>?) : super(arity, completion as Continuation<Any?>?)

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val lambda = EmitUnitFlowLambda(2, completion)
        lambda.collector = value
        return lambda
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        return (this.create(value as FlowCollector<Any?>, completion as Continuation<*>) as EmitUnitFlowLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                // getOrThrow rethrows a failed Result before any work is done, so a failed start
                // never reaches emit.
                result.getOrThrow()
                val target = this.collector as FlowCollector<Any?>
                label = 1
                val emit: suspend (Any?) -> Unit = target::emit
                // Running emit as a suspend function reference on this continuation avoids a
                // dispatcher hop. An emit that does not suspend returns at once and falls through
                // to return Unit.
                if (emit.startCoroutineUninterceptedOrReturn(LoadingState, this) === suspended) {
                    return suspended
                }
            }
            // This branch is reached only after emit has suspended, and a failed emit surfaces
            // here as an exception.
            1 -> result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
