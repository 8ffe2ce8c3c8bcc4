package app.mapstyle

import durationformat.AdventureDependencies
import uistate.PlaceSelection as SelectedPlace
import app.renvovex.feature.adventurev2.view.MapFragment

/**
 * Navigates from [MapFragment] with the details of the selected place.
 */
class MapPlaceHandler(private val fragment: MapFragment) : Function1<SelectedPlace, Unit> {
    /**
     * Formats the time since the start and navigates with the place's name, type and elevation.
     *
     * @param it The selected place.
     */
    override fun invoke(it: SelectedPlace) {
        // Reading resources requires the fragment to be attached; a detached fragment throws here
        // before navigating.
        fragment.navigateTo(
            ShowAutoCheckInArgs(
                it.placeName, it.placeType, it.elevation,
                AdventureDependencies.formatDuration(
                    fragment.resources,
                    it.duration,
                )
            )
        )
    }
}
