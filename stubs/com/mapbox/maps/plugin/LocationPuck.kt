// Stand-in for the Mapbox Maps SDK plugins (com.mapbox.maps.plugin), for this rebuild: a plain
// stand-in keeping the settings and annotations the app sets; nothing is drawn.
package com.mapbox.maps.plugin

import android.graphics.drawable.Drawable

/** How the user's location is drawn. */
sealed class LocationPuck

data class LocationPuck2D @JvmOverloads constructor(
    val topImage: Drawable? = null,
    val bearingImage: Drawable? = null,
    val shadowImage: Drawable? = null,
    val scaleExpression: String? = null,
    val opacity: Float = 1f,
) : LocationPuck()
