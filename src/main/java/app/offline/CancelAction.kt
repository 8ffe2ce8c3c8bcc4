package app.offline

import com.mapbox.common.Cancelable

/**
 * Cancels a running Mapbox load when the producing flow closes.
 * [kind] is 0 for a style pack load and 1 for a tile region load; both cancel the same way.
 */
internal class CancelAction(
    private val cancelable: Cancelable,
    private val kind: Int
) : () -> Unit {

    /**
     * Runs once the channel closes, whether the collector cancelled or the producer finished.
     */
    public override fun invoke() {
        when (kind) {
            0 -> cancelable.cancel()
            else -> cancelable.cancel()
        }
    }
}
