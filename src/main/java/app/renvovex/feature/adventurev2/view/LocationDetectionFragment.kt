package app.renvovex.feature.adventurev2.view

import android.Manifest
import android.app.Dialog
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.NavDirections
import app.databinding.LocationDetectionBinding
import app.flow.StateWrapper
import app.flow2.MapState
import app.map.checkpoint.LocationSettingsChecker
import app.map.checkpoint.loadedData
import app.mapstyle.LocationDetectionCoroutine
import app.mapstyle.LocationDetectionCoroutine2
import app.mapstyle.LocationPermissionResultCallback
import app.renvovex.R
import app.renvovex.feature.adventurev2.viewmodel.LocationDetectionViewModel
import app.renvovex.feature.adventurev2.viewmodel.MapViewModel
import app.renvovex.insets.HiltFragmentBase
import extensions.hide
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope

/**
 * Child of the map screen that finds the user: asks for the location permission, checks the
 * location settings (a resolvable problem opens the system dialog), then follows the fused
 * location updates and hands each fix to the map's view model. Errors open the location error
 * screen. Its card shows only while the fix is too inaccurate.
 */
class LocationDetectionFragment : HiltFragmentBase<LocationDetectionBinding>(3) {

    val mapViewModel: MapViewModel by activityViewModels()

    val viewModel: LocationDetectionViewModel by viewModels()

    @JvmField
    val requiredPermissions = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION,
    )

    /** Location permission request; LocationPermissionResultCallback 0 handles the answer. */
    val permissionLauncher =
        @Suppress("UNCHECKED_CAST")
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), LocationPermissionResultCallback(this, 0) as ActivityResultCallback<Map<String, Boolean>>)

    /** Resolution of the location settings (the system's "turn on location" dialog). */
    val multiplePermissionsLauncher =
        @Suppress("UNCHECKED_CAST")
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(), LocationPermissionResultCallback(this, 1) as ActivityResultCallback<ActivityResult>)

    /** Dialogs shown by this screen, by tag. */
    private val dialogs = HashMap<String, Dialog>()

    // Navigation happens while the map is the current destination.
    override val destinationId: Int get() = R.id.mapFragment

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        LocationDetectionBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The card appears only for an inaccurate fix.
        binding.root.hide()

        // The settings check: passed -> location updates start; failed -> resolution or error.
        collectFlow(viewModel.uiState) { state -> LocationStateHandler(this).invoke(state as MapState) }

        // Each location state is handled for the adventure it belongs to.
        @Suppress("UNCHECKED_CAST")
        val handler = LocationDetectionCoroutine(this, null) as suspend (Any?) -> Unit
        collectFlow(
            combine(loadedData(mapViewModel.adventure), viewModel.locationUpdates) { adventure, state ->
                Pair(adventure, StateWrapper(state))
            },
            collector = handler,
        )

        // The map asks for a new fix (its location button) when it has none.
        collectFlow(mapViewModel.locationRequestEvent.filterNotNull()) {
            mapViewModel.locationRequestEvent.value = null
            requestLocationPermission(true)
        }

        startDetection(this, true, true)
    }

    override fun onDestroyView() {
        dialogs.values.forEach { it.dismiss() }
        dialogs.clear()
        super.onDestroyView()
    }

    /**
     * With the permission, checks the location settings; without it, asks for it when
     * [requestPermission], else reports the denied permission.
     */
    fun requestLocationPermission(requestPermission: Boolean) {
        val context = requireContext()
        val granted = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        when {
            granted -> viewModel.execute(viewModel.uiState, false, LocationSettingsChecker(viewModel))
            requestPermission -> permissionLauncher.launch(requiredPermissions)
            else -> showLocationError(LocationAccessErrorFragment.ErrorType.PermissionDenied)
        }
    }

    /**
     * Checks the location again. [isAutoRetry] also schedules two more checks (10 s and 20 s
     * later) while there is no fix; [hasLocationPermissionPreviously] allows asking for the
     * permission.
     */
    fun checkLocation(isAutoRetry: Boolean, hasLocationPermissionPreviously: Boolean) {
        if (mapViewModel.currentLocation.value != null) return
        requestLocationPermission(hasLocationPermissionPreviously)
        if (isAutoRetry) {
            viewLifecycleOwner.lifecycleScope.launch { LocationDetectionCoroutine2(this@LocationDetectionFragment).checkPeriodically() }
        }
    }

    /** Opens the location error screen for [errorType]. */
    fun showLocationError(errorType: LocationAccessErrorFragment.ErrorType) {
        navigate(ShowErrorAction(errorType))
    }

    fun navigate(directions: NavDirections) = navigateTo(directions)

    /** Shows [dialog] under [tag]; [onResult] runs with the dialog when it closes. */
    fun showDialog(dialog: Dialog, tag: String, onResult: ((Dialog) -> Unit)?, flags: Int) {
        dismissDialog(tag)
        dialogs[tag] = dialog
        dialog.setOnDismissListener {
            if (dialogs[tag] === dialog) dialogs.remove(tag)
            onResult?.invoke(dialog)
        }
        dialog.show()
    }

    /** Closes the dialog shown under [tag], if any. */
    fun dismissDialog(tag: String) {
        dialogs.remove(tag)?.dismiss()
    }

    companion object {
        /** Starts finding the user (see checkLocation). */
        @JvmStatic
        fun startDetection(fragment: LocationDetectionFragment, requestPermission: Boolean, autoRetry: Boolean) {
            fragment.checkLocation(autoRetry, requestPermission)
        }
    }
}
