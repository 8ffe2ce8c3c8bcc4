/*
 * Checks the device's location settings and streams location fixes into a state holder. execute
 * runs a settings-check block through launchWithState into the state passed in, such as
 * detectionState or its alias uiState. requestLocation then calls startLocationUpdates, which
 * collects the fused client's updates into locationUpdates. The settings client and both requests
 * arrive by injection, so nothing here builds them.
 */
package app.renvovex.feature.adventurev2.viewmodel

import app.renvovex.core.data.repository.FlowMapper
import app.map.checkpoint.intoState
import app.map.checkpoint.launchWithState
import app.map.checkpoint.stateHolder
import app.ui2.BaseViewModel
import com.google.android.gms.internal.location.zzbp
import com.google.android.gms.internal.location.zzce
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.SettingsClient
import dagger.hilt.android.lifecycle.HiltViewModel
import flowops.Flows
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import app.map.checkpoint.LocationUpdatesCollector

@HiltViewModel
class LocationDetectionViewModel @Inject constructor(
    locationClient: zzbp,
    settingsClient: zzce,
    val request: LocationRequest,
    val settingsRequest: LocationSettingsRequest
) : BaseViewModel() {

    /**
     * The injected client is held as a FusedLocationProviderClient. Only startLocationUpdates uses
     * it, handing it to LocationUpdatesCollector.
     */
    private val locationClient: FusedLocationProviderClient = locationClient
    /** Checks whether the device's location settings satisfy [settingsRequest]. */
    val client: SettingsClient = settingsClient
    private val _detectionState = stateHolder()
    /** The state of the location settings check. */
    val detectionState = _detectionState
    @JvmField
    val uiState: MutableStateFlow<Any?> = _detectionState
    private val _locationUpdates = stateHolder()
    val locationUpdates = _locationUpdates

    fun startLocationUpdates() {
        // Wraps a LocationUpdatesCollector, built on the client and this view model, in a producer
        // flow, then passes that flow through Flows.distinct.
        val updates = Flows.distinct(Flows.producerFlow(LocationUpdatesCollector(locationClient, this)))
        // FlowMapper with 12 adapts the stream before intoState writes it into _locationUpdates.
        // The job is launched under the key "location_updates".
        BaseViewModel.launchKeyed(this, intoState(FlowMapper(updates, 12), _locationUpdates, 0L), "location_updates")
    }

    /** Location updates are requested once the settings check passed. */
    fun requestLocation() = startLocationUpdates()

    /** Runs [block] (a settings check), mirroring its progress into [state]. */
    fun execute(state: MutableStateFlow<Any?>, showLoading: Boolean, block: suspend () -> Unit) =
        launchWithState(this, state, showLoading, block)
}
