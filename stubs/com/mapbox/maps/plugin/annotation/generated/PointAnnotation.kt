// Stand-in for the Mapbox Maps SDK plugins (com.mapbox.maps.plugin), for this rebuild: a plain
// stand-in keeping the settings and annotations the app sets; nothing is drawn.
package com.mapbox.maps.plugin.annotation.generated

import android.graphics.Bitmap
import com.mapbox.geojson.Point
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.plugin.annotation.Annotation
import com.mapbox.maps.plugin.annotation.AnnotationConfig
import com.mapbox.maps.plugin.annotation.AnnotationManagerImpl

/** An icon at a point. */
class PointAnnotation(id: Long, var point: Point) : Annotation(id) {
    var iconImageBitmap: Bitmap? = null
    var iconSize: Double? = null
    var iconAnchor: IconAnchor? = null
}

/** What a new point annotation looks like. */
class PointAnnotationOptions {
    var point: Point? = null
        private set
    var iconImageBitmap: Bitmap? = null
        private set
    var iconSize: Double? = null
        private set
    var iconAnchor: IconAnchor? = null
        private set

    fun withPoint(point: Point): PointAnnotationOptions = apply { this.point = point }

    fun withIconImage(bitmap: Bitmap): PointAnnotationOptions = apply { this.iconImageBitmap = bitmap }

    fun withIconSize(iconSize: Double): PointAnnotationOptions = apply { this.iconSize = iconSize }

    fun withIconAnchor(iconAnchor: IconAnchor): PointAnnotationOptions = apply { this.iconAnchor = iconAnchor }
}

fun interface OnPointAnnotationClickListener {
    fun onAnnotationClick(annotation: PointAnnotation): Boolean
}

class PointAnnotationManager(annotationConfig: AnnotationConfig?) :
    AnnotationManagerImpl<PointAnnotation, PointAnnotationOptions, OnPointAnnotationClickListener>(annotationConfig) {
    override fun make(id: Long, option: PointAnnotationOptions): PointAnnotation {
        // Options with no point make this stub throw IllegalArgumentException; Mapbox also refuses
        // them, but with a MapboxAnnotationException.
        val point = option.point ?: throw IllegalArgumentException("point is required to create a PointAnnotation")
        return PointAnnotation(id, point).apply {
            iconImageBitmap = option.iconImageBitmap
            iconSize = option.iconSize
            iconAnchor = option.iconAnchor
        }
    }
}
