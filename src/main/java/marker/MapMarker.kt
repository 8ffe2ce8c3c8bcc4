package marker

import android.graphics.Bitmap
import com.mapbox.geojson.Point
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions

/**
 * One marker of the adventure map: a place (or a group of checkpoints at one place) with its two
 * icons. [id] is the id of the annotation drawn for it (-1 until it is drawn);
 * [checkpointIdWithIndex] maps each checkpoint's position in the adventure to its id.
 */
data class MapMarker(
    @JvmField val id: Long = -1L,
    val placeId: String,
    val checkpointIdWithIndex: Map<Int, String>? = null,
    val lat: Double,
    val lng: Double,
    val icon: Bitmap? = null,
    val iconGlow: Bitmap? = null,
    val anchor: IconAnchor? = null,
    val size: Double = 1.0,
) {
    /** The annotation id under the name the map screen reads. */
    val annotationId: Long get() = id
    /** The icon of the selected marker. */
    val markerImage: Bitmap? get() = iconGlow
    val iconBitmap: Bitmap? get() = icon
    val checkpoints: Map<Int, String>? get() = checkpointIdWithIndex
}

/**
 * Draws [markersList] afresh (old annotations are removed first) and hands each marker with the
 * annotation drawn for it to [onAnnotationCreated].
 */
fun PointAnnotationManager.invokeForSelectedAnnotation(
    markersList: List<MapMarker>,
    onAnnotationCreated: (MapMarker, PointAnnotation) -> Unit,
) {
    deleteAll()
    for (marker in markersList) {
        val icon = marker.icon ?: continue
        val annotation = create(
            PointAnnotationOptions()
                .withPoint(Point.fromLngLat(marker.lng, marker.lat))
                .withIconImage(icon)
                .withIconSize(marker.size)
                .withIconAnchor(marker.anchor ?: IconAnchor.CENTER)
        )
        onAnnotationCreated(marker, annotation)
    }
}
