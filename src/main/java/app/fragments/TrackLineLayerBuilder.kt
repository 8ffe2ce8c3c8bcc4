/*
 * Styles a track's line layer as a round-capped, round-joined dashed line of width 2.5, visible
 * from zoom 11. The line color depends on which base style URL is in use.
 */
package app.fragments

import android.graphics.Color
import androidx.core.content.ContextCompat
import app.renvovex.R
import com.mapbox.maps.extension.style.layers.generated.LineLayerDsl
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin

internal class TrackLineLayerBuilder(
    private val limitZoom: Boolean,
    private val styleUrl: String,
    private val fragment: MapFragment2
) : (LineLayerDsl) -> Unit {
    override fun invoke(layer: LineLayerDsl) {
        layer.lineCap(LineCap.ROUND)
        layer.lineJoin(LineJoin.ROUND)
        val dashArray = listOf(1.0, 1.5)
        // Dash lengths are measured in line widths: 1.0 × 2.5 gives a 2.5-pixel dash, and 1.5 ×
        // 2.5 gives a 3.75-pixel gap.
        layer.lineDasharray(dashArray)
        layer.minZoom(11.0)
        // When limitZoom is true, no max zoom is set and the line stays visible at every zoom
        // above 11. Otherwise the layer is hidden from zoom 14 up.
        if (!limitZoom) layer.maxZoom(14.0)
        layer.lineWidth(2.5)
        // This is an exact string match, so any other URL, including the streets style, draws the
        // line in white.
        val color = if (styleUrl == "mapbox://styles/mapbox/outdoors-v11") ContextCompat.getColor(
            fragment.requireContext(), R.color.text_secondary
        ) else Color.WHITE
        layer.lineColor(color)
    }
}
