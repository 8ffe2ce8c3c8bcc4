/*
 * Turns fused location updates into a producer channel. A callback adapter wraps the scope and
 * receives each location, the updates are requested on the main looper with the view model's
 * request, and the producer stays suspended until its channel closes.
 */
package app.map.checkpoint

import android.location.Location
import android.os.Looper
import app.renvovex.feature.adventurev2.viewmodel.LocationDetectionViewModel
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class LocationUpdatesCollector(
    private val locationClient: FusedLocationProviderClient,
    private val viewModel: LocationDetectionViewModel,
) : suspend (ProducerScope<Location>) -> Unit {

    override suspend fun invoke(scope: ProducerScope<Location>) {
        val callback = LocationCallbackAdapter(scope)
        val request: LocationRequest = viewModel.request
        val mainLooper = Looper.getMainLooper()
        // A failed registration closes the channel with that error, which also ends awaitClose and
        // removes the callback.
        locationClient.requestLocationUpdates(request, callback, mainLooper)
            .addOnFailureListener { error -> scope.close(error) }
        // Keeps the channel open until the collector goes away, then stops the updates
        scope.awaitClose { locationClient.removeLocationUpdates(callback) }
    }
}
