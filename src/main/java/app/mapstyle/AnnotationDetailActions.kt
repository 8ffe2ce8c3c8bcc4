/*
 * Turns checkpoint-adding map states into button and dialog updates, with caseId choosing what
 * invoke does. Case 0 disables the add-checkpoint button while loading, enables it on ErrorState2,
 * and for a CheckpointException builds an alert dialog before showing it. The dialog is filled in
 * by chained instances: the default case sets title, message and OK, then case 2 adds the negative
 * button, whose click runs case 1 to start a remove-only loader.
 */
package app.mapstyle

import android.app.Dialog
import scope.ScopeWrapper
import errors.showErrorFor
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.dialog.MaterialAlertDialogBuilder as DialogBuilder
import com.google.android.material.dialog.MaterialAlertDialogBuilder as LottieDialogBuilder
import app.flow2.ErrorState
import app.flow2.ErrorState2
import app.flow2.IdleState
import app.flow2.LoadingState
import app.flow2.MapState
import app.map.checkpoint.AnnotationCheckpointLoader
import app.map.checkpoint.CheckpointException
import app.renvovex.R
import extensions.disable
import extensions.enable

/**
 * Each branch of invoke casts p to the type it expects, so a value of any other type throws
 * ClassCastException.
 */
class AnnotationDetailActions(
    val fragment: AdventureMapFragment,
    val caseId: Int,
) : (Any?) -> Unit {

    override fun invoke(p: Any?) {
        when (caseId) {
            // Reacts to the state of adding a checkpoint
            0 -> when (val it = p as MapState) {
                IdleState -> Unit
                // The button stays disabled until an ErrorState2 arrives; IdleState and ErrorState
                // leave it unchanged.
                LoadingState -> {
                    fragment.binding.btnAddCheckpoint.run {
                        disable()
                        ScopeWrapper.resetButton(this)
                    }
                }

                is ErrorState2 -> {
                    fragment.binding.btnAddCheckpoint.run {
                        enable()
                    }
                }

                is ErrorState -> when (val error = it.error) {
                    is CheckpointException -> MaterialAlertDialogBuilder(fragment.requireContext())
                        .also { AnnotationDetailActions(fragment, 3).invoke(it) }
                        .show()

                    else -> fragment.showErrorFor(error)
                }
            }

            // Negative button action of the dialog
            1 -> {
                p as Dialog
                // The loader gets removeOnly = true and no completion, and observeState runs it
                // against this view model's stateFlow.
                fragment.getAnnotationDetailViewModel().run {
                    // The loader runs as the state's task (a suspend block typed as Function1).
                    @Suppress("UNCHECKED_CAST")
                    observeState(
                        stateFlow,
                        true,
                        AnnotationCheckpointLoader(
                            viewModel = this,
                            removeOnly = true,
                            completion = null,
                        ) as Function1<Any?, Any?>,
                    )
                }
            }

            // Negative button of the dialog
            2 -> {
                val it = p as DialogBuilder
                it.setNegativeButton(R.string.remove_checkpoint_item_validity_warning_title) { dialog, _ ->
                    AnnotationDetailActions(fragment, 1).invoke(dialog)
                }
            }

            // Content of the dialog
            else -> {
                val it = p as LottieDialogBuilder
                it.setTitle(R.string.too_many_checkpoints_title)
                it.setMessage(R.string.too_many_checkpoints_description)
                // A null listener means OK only dismisses the dialog.
                it.setPositiveButton(R.string.ok, null)
                // The negative button is added through case 2, so the builder that case 0 goes on
                // to show carries all three parts.
                AnnotationDetailActions(fragment, 2).invoke(it)
            }
        }
    }
}
