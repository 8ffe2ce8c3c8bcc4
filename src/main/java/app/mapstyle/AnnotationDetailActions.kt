package app.mapstyle

import android.app.Dialog
import app.common.resetButton
import app.dialog.DialogBuilder
import app.error.showErrorFor
import app.flow2.ErrorState
import app.flow2.ErrorState2
import app.flow2.IdleState
import app.flow2.LoadingState
import app.flow2.MapState
import app.lottie.LottieDialogBuilder
import app.map.checkpoint.AnnotationCheckpointLoader
import app.map.checkpoint.CheckpointException
import app.renvovex.R
import app.ui.disableButton
import app.ui.enableButton
import app.ui.lottieConfirmationDialog
import app.ui.setLottie
import app.ui.setMessageRes
import app.ui.setTitleRes
import app.ui.withNegativeButton

/**
 * One callback class serves several steps of the add-checkpoint flow. caseId picks the step, and
 * each step casts its argument to a different type, so a mismatched caseId throws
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
                // The button is disabled from LoadingState until ErrorState2 re-enables it.
                // IdleState and ErrorState leave it as it is.
                LoadingState -> {
                    fragment.binding.btnAddCheckpoint.run {
                        disableButton()
                        resetButton()
                    }
                }

                is ErrorState2 -> {
                    fragment.binding.btnAddCheckpoint.run {
                        enableButton()
                    }
                }

                is ErrorState -> when (val error = it.error) {
                    is CheckpointException -> fragment.lottieConfirmationDialog(
                        0,
                        block = AnnotationDetailActions(fragment, 3),
                    )

                    else -> fragment.showErrorFor(error)
                }
            }

            // Negative button action of the dialog
            1 -> {
                // The cast only checks the argument type. The dialog itself is not used.
                p as Dialog
                fragment.annotationDetailViewModel.run {
                    observeState(
                        stateFlow,
                        forceReload = true,
                        block = AnnotationCheckpointLoader(
                            viewModel = this,
                            removeOnly = true,
                            completion = null,
                        ),
                    )
                }
            }

            // Negative button of the dialog
            2 -> {
                val it = p as DialogBuilder
                it.titleRes = R.string.remove_checkpoint_item_validity_warning_title
                // The negative button runs step 1, which observes the view model state again with
                // a remove-only loader.
                it.onNegative = AnnotationDetailActions(fragment, 1)
            }

            // Content of the dialog
            else -> {
                // caseId 3 and any other value not matched above end here. Step 0 passes 3 when a
                // CheckpointException arrives.
                val it = p as LottieDialogBuilder
                it.setLottie(FlagsFetchContinuation.result)
                it.setTitleRes(R.string.too_many_checkpoints_title)
                it.setMessageRes(R.string.too_many_checkpoints_description)
                it.labels.textRes = R.string.ok
                it.withNegativeButton(AnnotationDetailActions(fragment, 2))
            }
        }
    }
}
