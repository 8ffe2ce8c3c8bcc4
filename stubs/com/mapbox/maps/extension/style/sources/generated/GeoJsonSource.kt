// Stand-in for the Mapbox Maps SDK (com.mapbox.maps), for this rebuild: a plain stand-in for the
// renderer with the members the app calls; nothing is drawn.
package com.mapbox.maps.extension.style.sources.generated

import com.mapbox.maps.extension.style.StyleContract

/** A GeoJSON source: its id and data (a GeoJSON string or URL). */
class GeoJsonSource private constructor(builder: Builder) : StyleContract.StyleSourceExtension {
    override val sourceId: String = builder.sourceId
    val data: String? = builder.data

    class Builder(val sourceId: String) {
        internal var data: String? = null

        fun data(value: String): Builder = apply { data = value }

        fun build(): GeoJsonSource = GeoJsonSource(this)
    }
}

fun geoJsonSource(id: String, block: GeoJsonSource.Builder.() -> Unit): GeoJsonSource =
    GeoJsonSource.Builder(id).apply(block).build()
