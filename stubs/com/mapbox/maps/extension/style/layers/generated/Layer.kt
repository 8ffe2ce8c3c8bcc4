// Stand-in for the Mapbox Maps SDK (com.mapbox.maps), for this rebuild: a plain stand-in for the
// renderer with the members the app calls; nothing is drawn.
package com.mapbox.maps.extension.style.layers.generated

import com.mapbox.maps.extension.style.StyleContract

/** A style layer: its id, source and the properties set on it. */
abstract class Layer(override val layerId: String, val sourceId: String) : StyleContract.StyleLayerExtension {
    private val values = LinkedHashMap<String, Any>()

    /** The properties set so far, by their style-spec names. */
    val properties: Map<String, Any> get() = values

    protected fun set(name: String, value: Any) {
        values[name] = value
    }
}
