// Stand-in for the Mapbox Maps SDK (com.mapbox.maps), for this rebuild: a plain stand-in for the
// renderer with the members the app calls; nothing is drawn.
package com.mapbox.maps.extension.style

/** What a style is built from: its URI, sources and layers. */
interface StyleContract {
    interface StyleExtension {
        val styleUri: String
        val sources: List<StyleSourceExtension>
        val layers: List<StyleLayerExtension>
    }

    interface StyleSourceExtension {
        val sourceId: String
    }

    interface StyleLayerExtension {
        val layerId: String
    }
}
