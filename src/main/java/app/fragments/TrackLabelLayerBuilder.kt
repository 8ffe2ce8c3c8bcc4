package app.fragments

import app.renvovex.util.lazyColor
import com.mapbox.maps.extension.style.layers.generated.SymbolLayerDsl
import com.mapbox.maps.extension.style.layers.properties.generated.SymbolPlacement

internal class TrackLabelLayerBuilder(
    private val label: String,
    private val fragment: MapFragment2
) : (SymbolLayerDsl) -> Unit {
    override fun invoke(layer: SymbolLayerDsl) {
        layer.textField(label)
        layer.textSize(14.0)
        layer.textColor(lazyColor(R.color.text_primary, fragment).value)
        // LINE placement lays the label along the track geometry rather than at a single point.
        layer.symbolPlacement(SymbolPlacement.LINE)
    }
}
