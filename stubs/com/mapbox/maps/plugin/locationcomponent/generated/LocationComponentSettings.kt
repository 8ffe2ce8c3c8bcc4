// Stand-in for the Mapbox Maps SDK plugins (com.mapbox.maps.plugin), for this rebuild: a plain
// stand-in keeping the settings and annotations the app sets; nothing is drawn.
package com.mapbox.maps.plugin.locationcomponent.generated

import com.mapbox.maps.plugin.LocationPuck
import com.mapbox.maps.plugin.LocationPuck2D

class LocationComponentSettings(var locationPuck: LocationPuck = LocationPuck2D()) {
    var enabled: Boolean = false
    var pulsingEnabled: Boolean = false
    var layerAbove: String? = null
    var layerBelow: String? = null
}
