/*
 * Runs b.g() and hands its result to b.u.j, or any failure to b.u.k.
 */
package O0

import androidx.work.CoroutineWorker

class h_2(
    val b: CoroutineWorker
) {
    suspend fun invokeSuspend() {
        kotlin.runCatching {
            val result = b.g()
            b.u.j(result)
        }.onFailure {
            b.u.k(it)
        }
    }
}
