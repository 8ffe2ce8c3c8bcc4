/*
 * Runs a tile region load as a producer, reusing StylePackCallback with tags 2 and 3, the second
 * wrapped in a TileRegionCallback lambda. awaitClose keeps the producer suspended until the
 * channel closes, then cancels the load.
 */
package app.offline

import com.mapbox.common.TileRegionCallback
import com.mapbox.common.TileRegionLoadOptions
import com.mapbox.common.TileStore
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal suspend fun ProducerScope<Any?>.loadTileRegion(
    store: TileStore,
    regionId: String,
    options: TileRegionLoadOptions
) {
    val cancelable = store.loadTileRegion(regionId, options,
        StylePackCallback(this, 2),
        StylePackCallback(this, 3).let { callback -> TileRegionCallback { callback.run(it) } })
    awaitClose(CancelAction(cancelable, 1))
}
