// Stand-in for the Mapbox Maps SDK plugins (com.mapbox.maps.plugin), for this rebuild: a plain
// stand-in keeping the settings and annotations the app sets; nothing is drawn.
package com.mapbox.maps.plugin.compass

import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.compass.generated.CompassSettings

/** The map's compass (the stand-in keeps the settings only). */
class CompassPlugin {
    private val settings = CompassSettings()

    fun getSettings(): CompassSettings = settings

    fun updateSettings(block: CompassSettings.() -> Unit) {
        settings.block()
    }
}

val MapView.compass: CompassPlugin
    get() = getPlugin(MapView.COMPASS_PLUGIN_ID)!!
