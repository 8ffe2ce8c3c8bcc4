// Stand-in for the Mapbox Maps SDK (com.mapbox.maps), for this rebuild: a plain stand-in for the
// renderer with the members the app calls; nothing is drawn.
package com.mapbox.maps.extension.style

/** A style URI with the sources and layers added to it, in the order added. */
class StyleExtensionImpl private constructor(builder: Builder) : StyleContract.StyleExtension {
    override val styleUri: String = builder.styleUri
    override val sources: List<StyleContract.StyleSourceExtension> = builder.sources.toList()
    override val layers: List<StyleContract.StyleLayerExtension> = builder.layers.toList()

    class Builder(val styleUri: String) {
        internal val sources = mutableListOf<StyleContract.StyleSourceExtension>()
        internal val layers = mutableListOf<StyleContract.StyleLayerExtension>()

        fun addSource(source: StyleContract.StyleSourceExtension) {
            sources.add(source)
        }

        fun addLayer(layer: StyleContract.StyleLayerExtension) {
            layers.add(layer)
        }

        fun build(): StyleExtensionImpl = StyleExtensionImpl(this)
    }
}

/** Builds a style from its URI and a block adding sources and layers. */
fun style(styleUri: String, block: StyleExtensionImpl.Builder.() -> Unit): StyleContract.StyleExtension =
    StyleExtensionImpl.Builder(styleUri).apply(block).build()
