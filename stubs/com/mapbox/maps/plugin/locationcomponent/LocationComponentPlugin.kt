// Stand-in for the Mapbox Maps SDK plugins (com.mapbox.maps.plugin), for this rebuild: a plain
// stand-in keeping the settings and annotations the app sets; nothing is drawn.
package com.mapbox.maps.plugin.locationcomponent

import com.mapbox.maps.plugin.locationcomponent.generated.LocationComponentSettings

/** Shows the user's location on the map (the stand-in keeps the settings only). */
class LocationComponentPlugin {
    private val settings = LocationComponentSettings()

    var enabled: Boolean
        get() = settings.enabled
        set(value) {
            settings.enabled = value
        }

    fun getSettings(): LocationComponentSettings = settings

    fun updateSettings(block: LocationComponentSettings.() -> Unit) {
        settings.block()
    }
}
