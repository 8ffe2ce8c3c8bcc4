package app.offline

import com.mapbox.bindgen.Expected
import com.mapbox.common.TileRegion
import com.mapbox.common.TileRegionError
import com.mapbox.maps.StylePack
import com.mapbox.maps.StylePackError
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/** Resumes with whether every style in styleUris has a downloaded style pack (false on an error). */
internal class StylePacksCallback(
    private val continuation: CancellableContinuation<Boolean>,
    private val styleUris: Array<String>,
) : com.mapbox.maps.StylePacksCallback {
    override fun run(stylePacks: Expected<StylePackError, List<StylePack>>) {
        val packs = stylePacks.value
        continuation.resume(packs != null && styleUris.all { uri -> packs.any { it.styleURI == uri } })
    }
}

/** Resumes with whether a tile region with the given id is stored (false on an error). */
internal class TileRegionsCallback(
    private val continuation: CancellableContinuation<Boolean>,
    private val id: String,
) : com.mapbox.common.TileRegionsCallback {
    override fun run(regions: Expected<TileRegionError, List<TileRegion>>) {
        val list = regions.value
        continuation.resume(list != null && list.any { it.id == id })
    }
}
