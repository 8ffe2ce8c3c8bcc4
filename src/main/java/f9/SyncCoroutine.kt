/*
 * A suspending call that hands executeSync the source config id and the target.
 */
package f9

import j8.SyncSource

class SyncCoroutine(
    private val source: SyncSource,
    private val target: SyncTarget
) {
    suspend operator fun invoke() {
        executeSync(source.config.id, target)
    }
}
