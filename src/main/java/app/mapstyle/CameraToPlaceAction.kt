package app.mapstyle

import app.renvovex.core.data.model.Place
import app.renvovex.feature.adventurev2.view.MapFragment
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.plugin.animation.camera

/**
 * Handles the action to move the camera, in [fragment] to a specific [Place].
 *
 * @param fragment The fragment whose map view is moved.
 */
class CameraToPlaceAction(private val fragment: MapFragment) {
    /**
     * Moves and animates the camera to a specific [place] on the map.
     *
     * @param place The destination [Place] to which the camera should move.
     */
    operator fun invoke(place: Place) {
        // requireBinding throws if the view is not available.
        val mapView = fragment.requireBinding().mapView
        // Only zoom and center are set, so bearing and pitch stay as they are.
        val cameraPosition = CameraOptions.Builder()
            .zoom(11.0)
            .center(Point.fromLngLat(place.location.longitude, place.location.latitude))
            .build()

        val cameraAnimationsPlugin = mapView.camera
        cameraAnimationsPlugin.easeTo(cameraPosition)
    }
}
