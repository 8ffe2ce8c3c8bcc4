package O0

import androidx.work.CoroutineWorker

class g_2(
    val c: n_2,
    val d: CoroutineWorker
) {

    var a: n_2? = null

    /**
     * Always throws, but a is set to c beforehand.
     */
    suspend fun invokeSuspend() {
        a = c
        throw IllegalStateException("Not implemented")
    }
}
