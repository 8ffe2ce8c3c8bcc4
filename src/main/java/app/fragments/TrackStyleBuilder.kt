/*
 * For each route track, adds a GeoJSON source keyed by the track's id to a style extension
 * builder, along with a line layer and a label layer that read from it. An empty list adds
 * nothing.
 */
package app.fragments

import app.map.model.RouteTrack
import com.mapbox.maps.extension.style.StyleExtensionImpl
import com.mapbox.maps.extension.style.layers.generated.lineLayer
import com.mapbox.maps.extension.style.layers.generated.symbolLayer
import com.mapbox.maps.extension.style.sources.generated.geoJsonSource

internal class TrackStyleBuilder(
    private val items: List<RouteTrack>,
    private val styleUrl: String,
    private val fragment: MapFragment2
) : ((StyleExtensionImpl.Builder) -> Unit) {

    override fun invoke(builder: StyleExtensionImpl.Builder) {
        items.forEach {
            // Every id here derives from trackId, so track ids must be distinct. For example,
            // trackId "a" gives the source "a" and the layers "a-track" and "a-label".
            val sourceId = it.trackId
            val src = geoJsonSource(
                id = sourceId,
                block = TrackSourceBuilder(it.geoJson)
            )
            builder.addSource(src)

            val lineLayer = lineLayer(
                layerId = "$sourceId-track",
                sourceId = sourceId,
                block = TrackLineLayerBuilder(it.isCustomTrack, styleUrl, fragment)
            )
            // The line layer is added before the label layer, so the label draws on top of the
            // line.
            builder.addLayer(lineLayer)

            val labelLayer = symbolLayer(
                layerId = "$sourceId-label",
                sourceId = sourceId,
                block = TrackLabelLayerBuilder(it.label, fragment)
            )
            builder.addLayer(labelLayer)
        }
    }
}
