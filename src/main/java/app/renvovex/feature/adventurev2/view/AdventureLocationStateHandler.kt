/*
 * Reacts to map location states according to the adventure's status string. A LoadingState shows
 * the location card for a "running" adventure, or builds and shows a "check_gps" dialog for a
 * "planned" one. An ErrorState2 carries a Location in its data: for "running" it hides the card or
 * may re-run the detection lambda on it, and for "planned" it dismisses the dialog. In every
 * status that location then goes to the map view model. An ErrorState opens the LocationNotFound
 * error screen, and IdleState does nothing.
 */
package app.renvovex.feature.adventurev2.view

import app.mapstyle.LocationDetectionLambda
import app.flow2.ErrorState
import app.flow2.ErrorState2
import app.flow2.IdleState
import app.flow2.LoadingState
import app.flow2.MapState
import app.renvovex.core.data.model.Adventure
import app.databinding.LocationDetectionBinding as LocationCardBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import extensions.hide
import extensions.show
import geo.isValid

import android.location.Location

class AdventureLocationStateHandler(
    val adventure: Adventure,
    val fragment: LocationDetectionFragment,
) : (MapState) -> Unit {
    override fun invoke(state: MapState) {
        when (state) {
            IdleState -> Unit
            LoadingState -> {
                with(adventure) {
                    // Any status other than "running" or "planned" passes through this switch with
                    // no effect.
                    when (status) {
                        // The card tells the user their position is being found.
                        "running" -> fragment.binding.root.show()
                        "planned" -> {
                            // The same "check_gps" tag is dismissed again when a fix arrives in
                            // the "planned" case below.
                            fragment.dismissDialog("check_gps")
                            // Shown while the position is found; the first fix closes it.
                            val checkGpsBuilder = MaterialAlertDialogBuilder(fragment.requireContext())
                            // The builder goes through LocationDetectionLambda with 1 before
                            // create(), so whatever it sets is part of the built dialog.
                            LocationDetectionLambda(fragment, 1).invoke(checkGpsBuilder)
                            val checkGpsDialog = checkGpsBuilder.create()
                            fragment.showDialog(checkGpsDialog, "check_gps", null, 0)
                        }
                    }
                }
            }
            is ErrorState2 -> {
                with(adventure) {
                    when (status) {
                        "running" -> {
                            // state.data must be a Location here, or the cast throws.
                            val location = state.data as Location
                            if (location.isValid()) {
                                (fragment.binding!! as LocationCardBinding).root.hide()
                            } else if (!location.isValid()) {
                                // An invalid fix re-runs LocationDetectionLambda with 0 on the
                                // card only if its accuracy is 30 or less; a fix with accuracy 45
                                // leaves the card as it is.
                                if (location.accuracy <= 30) {
                                    LocationDetectionLambda(fragment, 0).invoke(fragment.binding!!)
                                }
                            }
                        }
                        "planned" -> fragment.dismissDialog("check_gps")
                    }
                    // This runs after the status switch for every status, so the map gets the
                    // location whatever the status; data that is not a Location throws here.
                    fragment.mapViewModel.updateLocation(state.data as Location)
                }
            }
            is ErrorState -> {
                // show location error
                fragment.showLocationError(LocationAccessErrorFragment.ErrorType.LocationNotFound)
            }
        }
    }
}
