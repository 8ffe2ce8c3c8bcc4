/*
 * Packs several three-argument callbacks into one class, chosen by id. Id 0 casts the arguments to
 * three strings and sends them as a Triple to filterFlow of the target MainFragment's
 * eventViewModel. Other ids return a (Throwable) -> Unit handler instead: id 1 passes p3 to the
 * target channel's undelivered-element callback in the select's context, and any other id unlocks
 * the target Mutex with p2 as owner. The suppressions give access to internal coroutine members.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.home.event

import app.renvovex.feature.homev2.main.MainFragment
import flow.FlowUtils
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.channels.BufferedChannel as BufferedQueue
import kotlinx.coroutines.internal.callUndeliveredElement
import kotlinx.coroutines.selects.SelectInstance as SelectContext
import kotlinx.coroutines.sync.Mutex as LockImpl

class ArgumentLambda(val target: Any?, val id: Int) : Lambda<Any>(3), Function3<Any?, Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (id) {
            0 -> {
                val genderFilter = p1 as String
                val categoryFilter = p2 as String
                val brandFilter = p3 as String
                val fragment = target as MainFragment
                val viewModel = fragment.eventViewModel
                FlowUtils.send(viewModel.filterFlow, Triple(genderFilter, categoryFilter, brandFilter))
                return Unit
            }
            else -> {
                val select = p1 as SelectContext<*>
                val callback: (Throwable) -> Unit = when (id) {
                    1 -> { _ -> (target as BufferedQueue<Any?>).onUndeliveredElement?.callUndeliveredElement(p3, select.context) }
                    else -> { _ -> (target as LockImpl).unlock(p2) }
                }
                return callback
            }
        }
    }
}
