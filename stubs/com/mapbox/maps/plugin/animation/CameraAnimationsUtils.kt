// Stand-in for the Mapbox Maps SDK plugins (com.mapbox.maps.plugin), for this rebuild: a plain
// stand-in keeping the settings and annotations the app sets; nothing is drawn.
@file:JvmName("CameraAnimationsUtils")

package com.mapbox.maps.plugin.animation

import com.mapbox.maps.MapView

val MapView.camera: CameraAnimationsPlugin
    @JvmName("getCamera")
    get() = getPlugin(MapView.CAMERA_PLUGIN_ID)!!
