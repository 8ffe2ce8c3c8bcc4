// Stand-in for the Mapbox Maps SDK plugins (com.mapbox.maps.plugin), for this rebuild: a plain
// stand-in keeping the settings and annotations the app sets; nothing is drawn.
package com.mapbox.maps.plugin.animation

import com.mapbox.common.Cancelable
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapboxMap

/** Camera animations; the stand-in moves the camera to the end position at once. */
class CameraAnimationsPlugin(private val map: MapboxMap) {
    fun easeTo(cameraOptions: CameraOptions): Cancelable {
        map.setCamera(cameraOptions)
        return Cancelable { }
    }
}
