// Stand-in for the Mapbox Maps SDK plugins (com.mapbox.maps.plugin), for this rebuild: a plain
// stand-in keeping the settings and annotations the app sets; nothing is drawn.
package com.mapbox.maps.plugin.compass.generated

class CompassSettings {
    var enabled: Boolean = true
    var fadeWhenFacingNorth: Boolean = true
    var marginLeft: Float = 4f
    var marginTop: Float = 4f
    var marginRight: Float = 4f
    var marginBottom: Float = 4f
}
