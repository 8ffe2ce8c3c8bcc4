package polling

import android.view.View
import androidx.fragment.app.Fragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Looks for the view with the given id in the fragment's view every intervalMs until it is
 * there, then hands it to the action; gives up after timeoutMs. With immediate the first look
 * comes before the first wait.
 */
class ViewPollingBlock(
    private val timeoutMs: Long,
    private val fragment: Fragment,
    private val id: Int,
    private val action: suspend (Any?) -> Unit,
    private val immediate: Boolean,
    private val intervalMs: Long,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withTimeoutOrNull(timeoutMs) {
            if (!immediate) delay(intervalMs)
            while (true) {
                val view = fragment.view?.findViewById<View>(id)
                if (view != null) {
                    action(view)
                    return@withTimeoutOrNull
                }
                delay(intervalMs)
            }
        }
    }
}
