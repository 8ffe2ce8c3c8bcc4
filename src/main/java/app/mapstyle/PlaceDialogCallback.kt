/*
 * Drives the delete buttons of a place dialog. Each instance shares the fragment and place and
 * acts according to its kind. A configuring instance sets a button's label and stores a fresh
 * instance as onClick, so the later click returns through invoke carrying the Dialog. The
 * destination-labelled button deletes the place by id. The start-labelled button adds a descent
 * checkpoint. A kind and argument type that don't match throw ClassCastException in invoke.
 */
package app.mapstyle

import android.app.Dialog
import androidx.lifecycle.viewModelScope
import app.dialog.DialogButton
import app.extensions.launchFlow
import app.flow.SourceFlow
import app.flow.mapFlow
import app.maptasks.AddDescentCheckpointTask
import app.maptasks.DeletePlaceTask
import app.renvovex.R
import app.renvovex.core.data.model.Place
import app.renvovex.feature.adventurev2.view.MapFragment
import kotlinx.coroutines.launch

// Kinds 1 and 3 configure a dialog button; kinds 0 and 2 are the clicks those buttons run.
class PlaceDialogCallback(
    val fragment: MapFragment,
    val place: Place,
    val kind: Int,
) : Function1<Any?, kotlin.Unit> {
    fun configureButton(button: DialogButton) {
        when (kind) {
            1 -> {
                button.textRes = R.string.common_delete_advenuture_destination
                button.onClick = PlaceDialogCallback(fragment, place, 0)
            }
            else -> {
                button.textRes = R.string.common_delete_advenuture_start
                button.onClick = PlaceDialogCallback(fragment, place, 2)
            }
        }
    }

    fun onDialogClick(dialog: Dialog) {
        when (kind) {
            0 -> {
                val model = fragment.viewModel
                val id = place.id
                // The deletion runs in viewModelScope, so clearing that view model cancels it.
                model.viewModelScope.launch(block = DeletePlaceTask(model, id))
            }
            else -> {
                val model = fragment.viewModel
                val source = SourceFlow(model.adventure)
                // SourceFlow wraps the adventure, mapFlow applies AddDescentCheckpointTask for
                // this place, and launchFlow names the run add_descent_checkpoint.
                model.launchFlow(mapFlow(AddDescentCheckpointTask(model, place), source), "add_descent_checkpoint")
            }
        }
    }

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> onDialogClick(value as Dialog)
            1 -> configureButton(value as DialogButton)
            2 -> onDialogClick(value as Dialog)
            else -> configureButton(value as DialogButton)
        }
    }
}
