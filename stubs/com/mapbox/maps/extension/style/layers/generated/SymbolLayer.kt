// Stand-in for the Mapbox Maps SDK (com.mapbox.maps), for this rebuild: a plain stand-in for the
// renderer with the members the app calls; nothing is drawn.
package com.mapbox.maps.extension.style.layers.generated

import com.mapbox.maps.extension.style.layers.properties.generated.SymbolPlacement

interface SymbolLayerDsl {
    fun textField(textField: String): SymbolLayer
    fun textSize(textSize: Double): SymbolLayer
    fun textColor(textColor: Int): SymbolLayer
    fun textColor(textColor: String): SymbolLayer
    fun symbolPlacement(symbolPlacement: SymbolPlacement): SymbolLayer
}

class SymbolLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId), SymbolLayerDsl {
    override fun textField(textField: String) = apply { set("text-field", textField) }
    override fun textSize(textSize: Double) = apply { set("text-size", textSize) }
    override fun textColor(textColor: Int) = apply { set("text-color", textColor) }
    override fun textColor(textColor: String) = apply { set("text-color", textColor) }
    override fun symbolPlacement(symbolPlacement: SymbolPlacement) = apply { set("symbol-placement", symbolPlacement.value) }
}

fun symbolLayer(layerId: String, sourceId: String, block: SymbolLayerDsl.() -> Unit): SymbolLayer =
    SymbolLayer(layerId, sourceId).apply(block)
