/*
 * Runs a style pack load as a producer. Two StylePackCallback instances, tagged 0 and 1 and built
 * on this scope, receive the callbacks, and closing the channel cancels the load.
 */
package app.offline

import com.mapbox.maps.OfflineManager
import com.mapbox.maps.StylePackLoadOptions
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal suspend fun ProducerScope<Any?>.loadStylePack(
    manager: OfflineManager,
    packId: String,
    options: StylePackLoadOptions
) {
    val cancelable = manager.loadStylePack(packId, options,
        StylePackCallback(this, 0),
        StylePackCallback(this, 1))
    awaitClose(CancelAction(cancelable, 0))
}
