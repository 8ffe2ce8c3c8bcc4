/*
 * Drives location requests from map states on the location detection screen. A delivered location
 * (ErrorState2) asks the view model for another location. On an ErrorState, a resolvable Play
 * Services error launches its resolution through the fragment's launcher. Any other error requests
 * again if device location is on, and otherwise shows the location settings error screen.
 */
package app.renvovex.feature.adventurev2.view

import app.flow2.ErrorState
import app.flow2.ErrorState2
import app.flow2.IdleState
import app.flow2.LoadingState
import app.flow2.MapState

import android.content.Context
import android.location.LocationManager
import android.util.Log

import androidx.activity.result.IntentSenderRequest
import androidx.core.location.LocationManagerCompat

import com.google.android.gms.common.api.ResolvableApiException

class LocationStateHandler(
    val fragment: LocationDetectionFragment,
) : (MapState) -> Unit {
    override fun invoke(state: MapState) {
        when (state) {
            IdleState, LoadingState -> Unit
            is ErrorState2 -> {
                fragment.viewModel.requestLocation()
            }
            is ErrorState -> {
                when (val error = state.error) {
                    is ResolvableApiException -> {
                        // The exception's resolution PendingIntent is wrapped as an
                        // IntentSenderRequest so the system can prompt the user to change location
                        // settings.
                        val request = IntentSenderRequest.Builder(error.resolution).build()
                        fragment.multiplePermissionsLauncher.launch(request)
                    }
                    else -> {
                        val locationManager =
                            fragment.requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
                        Log.w("Context", "Please use `locationManagerCompat` instead")
                        // LocationManagerCompat also answers on API levels below 28, where
                        // LocationManager.isLocationEnabled does not exist.
                        if (LocationManagerCompat.isLocationEnabled(locationManager)) {
                            fragment.viewModel.requestLocation()
                        } else {
                            fragment.showLocationError(
                                LocationAccessErrorFragment.ErrorType.LocationSettingsError,
                            )
                        }
                    }
                }
            }
        }
    }
}
