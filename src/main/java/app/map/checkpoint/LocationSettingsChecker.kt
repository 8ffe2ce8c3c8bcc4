/*
 * Asks the view model's settings client to check its settings request and suspends until the task
 * ends; a failed task makes await rethrow its exception.
 */
package app.map.checkpoint

import app.renvovex.feature.adventurev2.viewmodel.LocationDetectionViewModel
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.tasks.await

class LocationSettingsChecker(private val viewModel: LocationDetectionViewModel) : suspend () -> Unit {

    override suspend fun invoke() {
        val task: Task<LocationSettingsResponse> = viewModel.client.checkLocationSettings(viewModel.settingsRequest)
        task.await()
    }
}
