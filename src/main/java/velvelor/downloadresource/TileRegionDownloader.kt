/*
 * Prepares a destination for offline use and streams the download state to a flow collector. It
 * looks the destination up by destinationId and stops with nothing emitted when none is found.
 * Otherwise it refreshes routes and fetches places before any map work starts. A Mapbox
 * OfflineManager then turns the destination's region bounds and zoom limits into a tile region
 * request covering two styles. Two style packs and the tile region load as flows, are merged
 * through combineOfflineFlows, and every merged value goes to the collector.
 */
package velvelor.downloadresource

import app.renvovex.core.data.repository.fetchPlacesByDestination
import app.offline.loadTileRegionFlow
import app.offline.combineOfflineFlows
import app.offline.createTileStore
import app.offline.loadStylePackFlow
import com.mapbox.bindgen.Value
import com.mapbox.common.NetworkRestriction
import com.mapbox.common.TileRegionLoadOptions
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.maps.GlyphsRasterizationMode
import com.mapbox.maps.MapInitOptions
import com.mapbox.maps.OfflineManager
import com.mapbox.maps.StylePackLoadOptions
import com.mapbox.maps.TilesetDescriptorOptions
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Loads the destination with [destinationId], refreshes its routes and places, then emits
 * the download progress of its offline map styles and tile region.
 */
class TileRegionDownloader(
    val repository: TravelRepositories,
    val destinationId: String,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        // A null result ends invoke early, so the flow completes without emitting anything.
        val destination = repository.destinationRepository.fetchDestination(destinationId)
        if (destination == null) {
            // Nothing to download without a destination.
            return
        }

        // These suspend calls finish in order before the map download begins, so an exception from
        // either leaves invoke before any value is emitted.
        repository.routeRepository.refreshRoutes(destinationId)
        repository.placeRepository.fetchPlacesByDestination(destinationId)

        val context = repository.destinationRepository.context
        val mapboxId = MapInitOptions.getDefaultResourceOptions(context)
        // The polygon below walks the box from north-east through north-west, south-west and
        // south-east. With north-east (10, 50) and south-west (9, 49) as longitude, latitude, it
        // is (10,50), (9,50), (9,49), (10,49), (10,50). Zoom limits are truncated by toInt, so
        // 14.7 becomes 14, before being narrowed to bytes.
        val offlineManager = OfflineManager(mapboxId)
        // The region polygon is closed by repeating its first corner.
        val tileLoadOptionsBuilder = TileRegionLoadOptions.Builder()
            .geometry(
                Polygon.fromLngLats(
                    listOf(
                        listOf(
                            Point.fromLngLat(destination.regionNorthEast.longitude, destination.regionNorthEast.latitude),
                            Point.fromLngLat(destination.regionSouthWest.longitude, destination.regionNorthEast.latitude),
                            Point.fromLngLat(destination.regionSouthWest.longitude, destination.regionSouthWest.latitude),
                            Point.fromLngLat(destination.regionNorthEast.longitude, destination.regionSouthWest.latitude),
                            Point.fromLngLat(destination.regionNorthEast.longitude, destination.regionNorthEast.latitude),
                        )
                    )
                )
            )
            .descriptors(
                listOf(
                    offlineManager.createTilesetDescriptor(TilesetDescriptorOptions.Builder()
                        .styleURI("mapbox://styles/mapbox/streets-v11")
                        .minZoom(destination.zoomLevelMin.toInt().toByte())
                        .maxZoom(destination.zoomLevelMax.toInt().toByte())
                        .build()),
                    offlineManager.createTilesetDescriptor(TilesetDescriptorOptions.Builder()
                        .styleURI("mapbox://styles/mapbox/outdoors-v11")
                        .minZoom(destination.zoomLevelMin.toInt().toByte())
                        .maxZoom(destination.zoomLevelMax.toInt().toByte())
                        .build()),
                )
            )
            .metadata(Value(destination.id))
            .acceptExpired(true)
            .networkRestriction(NetworkRestriction.NONE)

        // Both style packs share these settings and differ only in the style named in their
        // metadata; ideograph glyphs are set to be rasterized locally.
        val defaultStyle = StylePackLoadOptions.Builder()
            .glyphsRasterizationMode(GlyphsRasterizationMode.IDEOGRAPHS_RASTERIZED_LOCALLY)
            .metadata(Value("mapbox://styles/mapbox/streets-v11"))
            .acceptExpired(true)
            .build()

        val mapStyle = StylePackLoadOptions.Builder()
            .glyphsRasterizationMode(GlyphsRasterizationMode.IDEOGRAPHS_RASTERIZED_LOCALLY)
            .metadata(Value("mapbox://styles/mapbox/outdoors-v11"))
            .acceptExpired(true)
            .build()

        // The two style pack flows are merged first, and that result is merged with the tile
        // region flow. emitAll collects the outer flow and forwards each value until it completes.
        collector.emitAll(
            combineOfflineFlows(
                combineOfflineFlows(
                    loadStylePackFlow(offlineManager, "mapbox://styles/mapbox/streets-v11", defaultStyle),
                    loadStylePackFlow(offlineManager, "mapbox://styles/mapbox/outdoors-v11", mapStyle),
                ),
                loadTileRegionFlow(
                    createTileStore(context),
                    destination.id,
                    tileLoadOptionsBuilder.build(),
                ),
            )
        )
    }
}
