/*
 * Configures the symbol layer that draws a track's label text along its line, at size 14 in the
 * primary text color.
 */
package app.fragments

import androidx.core.content.ContextCompat
import app.renvovex.R
import com.mapbox.maps.extension.style.layers.generated.SymbolLayerDsl
import com.mapbox.maps.extension.style.layers.properties.generated.SymbolPlacement

internal class TrackLabelLayerBuilder(
    private val label: String,
    private val fragment: MapFragment2
) : (SymbolLayerDsl) -> Unit {
    override fun invoke(layer: SymbolLayerDsl) {
        layer.textField(label)
        layer.textSize(14.0)
        // requireContext throws IllegalStateException if the fragment is not attached when the
        // style is built.
        layer.textColor(ContextCompat.getColor(fragment.requireContext(), R.color.text_primary))
        layer.symbolPlacement(SymbolPlacement.LINE)
    }
}
