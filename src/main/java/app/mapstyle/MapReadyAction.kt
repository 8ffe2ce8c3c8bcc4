/*
 * When enabled, sets the map click listener to SelectPlaceAction kind 9. Otherwise it leaves the
 * map's click handling as it was.
 */
package app.mapstyle

import app.extensions.setOnMapClickListener
import app.renvovex.feature.adventurev2.view.MapFragment

class MapReadyAction(val enabled: Boolean, val fragment: MapFragment) : kotlin.jvm.functions.Function0<kotlin.Unit> {
    override fun invoke() {
        if (enabled) {
            fragment.setOnMapClickListener(SelectPlaceAction(fragment, 9))
        }
    }
}
