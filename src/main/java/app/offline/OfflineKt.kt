/*
 * Wraps Mapbox offline work: reading and probing the default access token, turning style pack and
 * tile region loads into flows, merging two such flows, and checking for stored offline data. The
 * load flows run their loaders inside channelFlow, so nothing is requested until collection
 * starts. Ending collection closes the channel, which cancels the running load.
 */
@file:JvmName("OfflineKt")

package app.offline

import android.content.Context
import app.flow.PlaceCoroutine
import com.mapbox.bindgen.Value
import com.mapbox.common.TileDataDomain
import com.mapbox.common.TileRegionLoadOptions
import com.mapbox.common.TileStore
import com.mapbox.maps.MapInitOptions
import com.mapbox.maps.OfflineManager
import com.mapbox.maps.ResourceOptionsManager
import com.mapbox.maps.StylePackLoadOptions
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.suspendCancellableCoroutine

/** Returns the default Mapbox access token, or an empty string when it cannot be read. */
internal fun getAccessToken2(context: Context): String =
    runCatching {
        // Any exception thrown while building the options becomes the empty-string default instead
        // of reaching the caller.
        MapInitOptions.getDefaultResourceOptions(context.applicationContext).accessToken
    }.getOrDefault("")

internal fun setAccessToken(context: Context, token: String) {
    ResourceOptionsManager.getDefault(context, token)
}

internal fun hasAccessToken(context: Context): Boolean =
    runCatching {
        // The options are discarded, so true only means this call returned without throwing.
        MapInitOptions.getDefaultResourceOptions(context.applicationContext)
        true
    }.getOrDefault(false)

internal fun loadStylePackFlow(manager: OfflineManager, s: String, options: StylePackLoadOptions): Flow<Any?> =
    channelFlow {
        loadStylePack(manager, s, options)
    }

internal fun loadTileRegionFlow(store: TileStore, regionId: String, options: TileRegionLoadOptions): Flow<Any?> =
    channelFlow {
        loadTileRegion(store, regionId, options)
    }

internal fun combineOfflineFlows(first: Flow<Any?>, second: Flow<Any?>): Flow<Any?> {
    // Unlimited buffers let each input keep producing without suspending while combine waits on
    // the other.
    return combine(
        first.buffer(Channel.UNLIMITED),
        second.buffer(Channel.UNLIMITED),
        PlaceCoroutine(3),
    )
}

internal fun createTileStore(context: Context): TileStore {
    val store = TileStore.create()
    val defaultResourceOptions = MapInitOptions.getDefaultResourceOptions(context)
    // The token is read once, when the store is created, and set on it under the maps domain.
    store.setOption("mapbox-access-token", TileDataDomain.MAPS, Value(defaultResourceOptions.accessToken))
    return store
}

internal suspend fun hasOfflineData(context: Context, id: String): Boolean {
    val manager = OfflineManager(MapInitOptions.getDefaultResourceOptions(context))
    val styleUris = arrayOf("mapbox://styles/mapbox/streets-v11", "mapbox://styles/mapbox/outdoors-v11")
    // Each query suspends until its callback resumes the continuation. A false style pack result
    // returns before any tile store is built.
    if (!suspendCancellableCoroutine<Boolean> { manager.getAllStylePacks(StylePacksCallback(it, styleUris)) }) return false
    val store = createTileStore(context)
    return suspendCancellableCoroutine<Boolean> { store.getAllTileRegions(TileRegionsCallback(it, id)) }
}
