package app.renvovex.feature.adventurev2.viewmodel

import app.renvovex.core.data.repository.FlowMapper
import app.ui2.BaseViewModel
import com.google.android.gms.internal.location.zzbp
import com.google.android.gms.internal.location.zzce
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.n_2
import dagger.hilt.android.lifecycle.HiltViewModel
import flowops.Flows
import javax.inject.Inject
import kotlin.jvm.internal.k_2
import app.map.checkpoint.LocationUpdatesCollector

@HiltViewModel
class LocationDetectionViewModel @Inject constructor(
    locationClient: zzbp,
    private val settingsClient: zzce,
    private val locationRequest: LocationRequest,
    private val locationSettingsRequest: n_2
) : BaseViewModel() {

    /**
     * Stored under the FusedLocationProviderClient type, which is the type the updates collector
     * receives.
     */
    private val locationClient: FusedLocationProviderClient = locationClient
    private val _detectionState = k_2.s()
    val detectionState = _detectionState
    private val _locationUpdates = k_2.s()
    val locationUpdates = _locationUpdates

    fun startLocationUpdates() {
        // Each call builds a new producer flow from the client. Nothing here stops an earlier one.
        val updates = Flows.distinct(Flows.producerFlow(LocationUpdatesCollector(locationClient, this, null)))
        // Every call launches under the same "location_updates" key.
        BaseViewModel.launchKeyed(this, k_2.a(FlowMapper(updates, 12), _locationUpdates, 0L), "location_updates")
    }
}
