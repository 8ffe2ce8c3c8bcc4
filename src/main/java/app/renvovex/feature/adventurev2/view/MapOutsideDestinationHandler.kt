/*
 * On each call, sends the map fragment to the location error screen with the outside-destination
 * error type.
 */
package app.renvovex.feature.adventurev2.view

class MapOutsideDestinationHandler(
    val fragment: MapFragment,
) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        fragment.navigateTo(
            ShowErrorAction(
                errorType = LocationAccessErrorFragment.ErrorType.LocationOutsideDestination,
            ),
        )
    }
}
