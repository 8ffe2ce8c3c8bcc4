// Stand-in for the Mapbox Maps SDK (com.mapbox.maps), for this rebuild: a plain stand-in for the
// renderer with the members the app calls; nothing is drawn.
package com.mapbox.maps.extension.style.layers.generated

import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin

interface LineLayerDsl {
    fun lineCap(lineCap: LineCap): LineLayer
    fun lineJoin(lineJoin: LineJoin): LineLayer
    fun lineDasharray(lineDasharray: List<Double>): LineLayer
    fun lineWidth(lineWidth: Double): LineLayer
    fun lineColor(lineColor: Int): LineLayer
    fun lineColor(lineColor: String): LineLayer
    fun minZoom(minZoom: Double): LineLayer
    fun maxZoom(maxZoom: Double): LineLayer
}

class LineLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId), LineLayerDsl {
    override fun lineCap(lineCap: LineCap) = apply { set("line-cap", lineCap.value) }
    override fun lineJoin(lineJoin: LineJoin) = apply { set("line-join", lineJoin.value) }
    override fun lineDasharray(lineDasharray: List<Double>) = apply { set("line-dasharray", lineDasharray) }
    override fun lineWidth(lineWidth: Double) = apply { set("line-width", lineWidth) }
    /**
     * This stub stores the colour int as given, while Mapbox turns it into an rgba colour
     * expression before setting line-color.
     */
    override fun lineColor(lineColor: Int) = apply { set("line-color", lineColor) }
    override fun lineColor(lineColor: String) = apply { set("line-color", lineColor) }
    override fun minZoom(minZoom: Double) = apply { set("minzoom", minZoom) }
    override fun maxZoom(maxZoom: Double) = apply { set("maxzoom", maxZoom) }
}

fun lineLayer(layerId: String, sourceId: String, block: LineLayerDsl.() -> Unit): LineLayer =
    LineLayer(layerId, sourceId).apply(block)
