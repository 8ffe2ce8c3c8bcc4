// Stand-in for the Mapbox Maps SDK plugins (com.mapbox.maps.plugin), for this rebuild: a plain
// stand-in keeping the settings and annotations the app sets; nothing is drawn.
package com.mapbox.maps.plugin.scalebar.generated

import android.view.Gravity

class ScaleBarSettings {
    var enabled: Boolean = true
    var position: Int = Gravity.TOP or Gravity.START
    var metricUnits: Boolean = true
    var marginLeft: Float = 4f
    var marginTop: Float = 4f
    var marginRight: Float = 4f
    var marginBottom: Float = 4f
}
