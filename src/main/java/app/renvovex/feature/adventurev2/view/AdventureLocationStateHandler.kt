package app.renvovex.feature.adventurev2.view

import app.mapstyle.LocationDetectionLambda
import adventure.ShowLocationCard
import app.flow2.ErrorState
import app.flow2.ErrorState2
import app.flow2.IdleState
import app.flow2.LoadingState
import app.flow2.MapState
import app.renvovex.core.data.model.Adventure
import app.databinding.LocationDetectionBinding as LocationCardBinding
import dialogs.dismissDialog
import dialogs.showDialog
import geo.isValid
import prompts.DialogBuilder
import extensions.hide

import android.location.Location

import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.flow.update

/**
 * Behaviour depends on the adventure status. Statuses other than "running" and "planned" ignore
 * loading and ErrorState2.
 */
class AdventureLocationStateHandler(
    val adventure: Adventure,
    val fragment: LocationDetectionFragment,
) : (MapState) -> Unit {
    override fun invoke(state: MapState) {
        when (state) {
            IdleState -> Unit
            LoadingState -> {
                with(adventure) {
                    when (status) {
                        "running" -> ShowLocationCard.invoke(fragment.binding!!)
                        "planned" -> {
                            // Any existing "check_gps" dialog is dismissed first, so only one
                            // dialog with that tag is shown.
                            fragment.dismissDialog("check_gps")
                            val (checkGpsDialog, onDialogResult) =
                                DialogBuilder.checkGps.create(
                                    fragment.requireContext(),
                                    fragment.layoutInflater,
                                    fragment.viewLifecycleOwner.lifecycleScope,
                                    LocationDetectionLambda(fragment, 1),
                                )
                            fragment.showDialog(checkGpsDialog, "check_gps", onDialogResult, 0)
                        }
                    }
                }
            }
            is ErrorState2 -> {
                with(adventure) {
                    when (status) {
                        "running" -> {
                            // state.location must be a Location here, or the cast throws.
                            val location = state.location as Location
                            // A valid fix hides the location card. For an invalid fix, the lambda
                            // runs only when accuracy is 30 metres or better, for example 25 but
                            // not 40.
                            if (location.isValid()) {
                                (fragment.binding!! as LocationCardBinding).root.hide()
                            } else if (!location.isValid()) {
                                if (location.accuracy <= 30) {
                                    LocationDetectionLambda(fragment, 0).invoke(fragment.binding!!)
                                }
                            }
                            // The current location is stored whether or not the fix was valid.
                            fragment.mapViewModel.currentLocation.update { location }
                        }
                    }
                }
            }
            is ErrorState -> {
                // show location error
                fragment.showLocationError(LocationAccessErrorFragment.ErrorType.LocationNotFound)
            }
        }
    }
}
