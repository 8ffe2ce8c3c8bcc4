/*
 * Reacts to two activity results of a picture-taking fragment: a storage permission map and a
 * camera success flag. A granted permission leads straight to taking the picture, while a denial
 * opens one of two confirmation dialogs built by TakePictureDialogHandler. After a successful
 * picture, it queues an AddPictureTag work request with the nearest place from the map view model,
 * then logs and signals the event. The fragment closes whatever the outcome.
 */
package app.mapstyle

import android.Manifest
import android.location.Location
import androidx.activity.result.ActivityResultCallback
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.renvovex.core.data.model.Destination
import app.renvovex.core.data.model.Place
import app.map.checkpoint.currentData
import app.map.checkpoint.currentList
import app.renvovex.feature.adventurev2.R
import app.renvovex.marker.MapMarkersKt
import io.github.zenroria.lottie_dialog.lottieConfirmationDialog
import app.renvovex.feature.adventurev2.view.TakePictureFragment
import app.renvovex.feature.adventurev2.viewmodel.TakePictureViewModel
import app.renvovex.feature.adventurev2.work.AddPictureTag
import flow.FlowUtils
import permissions.PermissionUtils

/**
 * Handles the activity results of a [TakePictureFragment]:
 * mode 0 handles the storage permission result, any other mode the take picture result.
 */
class TakePictureResultHandler(
    private val fragment: TakePictureFragment,
    private val mode: Int
) : ActivityResultCallback<Any?> {

    override fun onActivityResult(result: Any?) {
        when (mode) {
            // Mode 0 expects a map of permission names to grant flags, and other modes expect a
            // Boolean.
            0 -> onPermissionsResult(result as Map<String, Boolean>)
            else -> onPictureResult(result as Boolean)
        }
    }

    private fun onPermissionsResult(permissions: Map<String, Boolean>) {
        // Only WRITE_EXTERNAL_STORAGE is checked, and a map without that key counts as denied.
        if (permissions.getOrDefault(Manifest.permission.WRITE_EXTERNAL_STORAGE, false)) {
            fragment.takePicture()
        } else if (PermissionUtils.shouldShowRationale(fragment, fragment.storagePermissions)) {
            fragment.lottieConfirmationDialog(0, builder = TakePictureDialogHandler(fragment, 6))
        } else {
            fragment.lottieConfirmationDialog(0, builder = TakePictureDialogHandler(fragment, 3))
        }
    }

    private fun onPictureResult(result: Boolean) {
        if (result) {
            val currentLocation: Location? = fragment.mapViewModel.value.currentLocation.value
            val placeList = currentList(fragment.mapViewModel.value.places)
            val destination = currentData(fragment.mapViewModel.value.destination) as Destination?
            val destinationName = destination?.name ?: ""
            // Without a current location there is no nearest place, so the name becomes empty and
            // the elevation 0.
            val nearestCheckpoint: Place? = currentLocation?.let { MapMarkersKt.findNearestPlace(it, placeList) }
            // Nothing is queued, logged or signalled when the fragment holds no picture uri.
            fragment.pictureUri?.let { uri ->
                val description = fragment.getString(
                    R.string.lbl_picture_description,
                    destinationName
                )
                // Falls back to the place's own name when it has no group name.
                val nearestCheckpointName = nearestCheckpoint?.groupName?.ifBlank { nearestCheckpoint.name }.orEmpty()
                val nearestCheckpointElevation = nearestCheckpoint?.elevation ?: 0

                // The input data holds only primitives, with the uri passed as a string.
                WorkManager.getInstance(fragment.requireContext()).enqueue(
                    OneTimeWorkRequest.Builder(AddPictureTag::class.java).setInputData(
                        workDataOf(
                            "uri" to uri.toString(),
                            "title" to description,
                            "place_name" to nearestCheckpointName,
                            "place_elevation" to nearestCheckpointElevation
                        )
                    ).build()
                )
                val takePictureViewModel: TakePictureViewModel = fragment.takePictureViewModel.value
                takePictureViewModel.analytics.logEvent(mapOf("destination_name" to destinationName), "picture taken")
                FlowUtils.signal(takePictureViewModel.pictureTakenSignal)
            }
        }
        // Whether or not a picture was taken, the camera screen is done.
        fragment.close()
    }
}
