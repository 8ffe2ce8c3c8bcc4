/*
 * Builds Mapbox style content from a list of tracks and runs as a function on a style extension
 * builder. Each track's GeoJSON source is registered under its track id before its line and label
 * layers, which both read that source. The fragment must be attached when this runs, because
 * colours are resolved through its context.
 */
package app.mapstyle

import android.graphics.Color
import androidx.core.content.ContextCompat
import app.map.model.RouteTrack as TrackSource
import app.renvovex.feature.adventurev2.view.MapFragment
import com.mapbox.maps.extension.style.StyleExtensionImpl
import com.mapbox.maps.extension.style.layers.generated.lineLayer
import com.mapbox.maps.extension.style.layers.generated.symbolLayer
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin
import com.mapbox.maps.extension.style.layers.properties.generated.SymbolPlacement
import com.mapbox.maps.extension.style.sources.generated.geoJsonSource

/** Adds a GeoJSON source, a dashed line layer and a label layer to the style for each track. */
class TrackStyleBuilder(
    private val tracks: List<TrackSource>,
    private val styleUrl: String,
    private val fragment: MapFragment
) : Function1<StyleExtensionImpl.Builder, Unit> {

    override fun invoke(builder: StyleExtensionImpl.Builder) {
        for (t in tracks) {
            builder.addSource(geoJsonSource(t.trackId) { data(t.geoJson) })
            // Layer ids add suffixes to the track id, so track "a1" gives "a1-track" and
            // "a1-label", distinct from its source id "a1".
            val layer = lineLayer(t.trackId + "-track", t.trackId) {
                lineCap(LineCap.ROUND)
                lineJoin(LineJoin.ROUND)
                // The dash pattern is in line-width units, so a 1.0 dash alternates with a 1.5
                // gap.
                lineDasharray(listOf(1.0, 1.5))
                minZoom(11.0)
                // Tracks without unlimited zoom are hidden above zoom level 14
                if (!t.isCustomTrack) maxZoom(14.0)
                lineWidth(2.5)
                // Only the exact outdoors-v11 style URL gets the resource colour, and every other
                // URL gets white.
                lineColor(
                    if (styleUrl == "mapbox://styles/mapbox/outdoors-v11") ContextCompat.getColor(fragment.requireContext(), 2131100450)
                    else Color.WHITE
                )
            }
            builder.addLayer(layer)
            val labelLayer = symbolLayer(t.trackId + "-label", t.trackId) {
                textField(t.label)
                textSize(14.0)
                textColor(ContextCompat.getColor(fragment.requireContext(), 2131099693))
                // Labels follow the track line instead of sitting at a single point.
                symbolPlacement(SymbolPlacement.LINE)
            }
            builder.addLayer(labelLayer)
        }
    }

}
