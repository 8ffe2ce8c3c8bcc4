// Stand-in for the Mapbox Maps SDK plugins (com.mapbox.maps.plugin), for this rebuild: a plain
// stand-in keeping the settings and annotations the app sets; nothing is drawn.
package com.mapbox.maps.plugin.scalebar

import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.scalebar.generated.ScaleBarSettings

/** The map's scale bar (the stand-in keeps the settings only). */
class ScaleBarPlugin {
    private val settings = ScaleBarSettings()

    fun getSettings(): ScaleBarSettings = settings

    fun updateSettings(block: ScaleBarSettings.() -> Unit) {
        settings.block()
    }
}

val MapView.scalebar: ScaleBarPlugin
    get() = getPlugin(MapView.SCALEBAR_PLUGIN_ID)!!
