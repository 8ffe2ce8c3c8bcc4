// Stand-in for the Mapbox Maps SDK (com.mapbox.maps), for this rebuild: a plain stand-in for the
// renderer with the members the app calls; nothing is drawn.
package com.mapbox.maps.extension.observable.eventdata

import com.mapbox.maps.extension.observable.model.MapLoadErrorType

/** A failed map load: what failed and the message (e.g. "... HTTP status code 401"). */
data class MapLoadingErrorEventData(
    val type: MapLoadErrorType,
    val message: String,
    val sourceId: String?,
)
