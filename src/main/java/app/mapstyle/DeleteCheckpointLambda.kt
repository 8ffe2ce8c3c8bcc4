/*
 * Drives the delete-checkpoint confirmation sheet, with mode choosing the job: mode 0 and a
 * successful state close the sheet, mode 1 renders the deletion's UI state, mode 2 wires the two
 * buttons to DeleteCheckpointClickListener modes 0 and 1, and any other mode fills the title and
 * description. Every mode returns Unit.
 */
package app.mapstyle

import app.flow2.ErrorState
import app.flow2.IdleState
import app.flow2.LoadingState
import app.flow2.MapState
import app.flow2.SuccessState
import app.renvovex.feature.adventurev2.view.DeleteCheckpointFragment
import databinding.ErrorDialogBinding as ConfirmSheetBinding
import app.ui3.CommonUi
import extensions.disable
import extensions.gone
import extensions.show
import flow.FlowUtils

class DeleteCheckpointLambda(private val fragment: DeleteCheckpointFragment, private val mode: Int) : Function1<Any, Any> {

    override fun invoke(any: Any): Any {
        when (mode) {
            0 -> {
                // The Boolean is only cast, never read, so true and false both dismiss.
                any as Boolean
                fragment.dismiss()
            }

            1 -> {
                when (val state = any as MapState) {
                    IdleState -> Unit

                    // While deleting, both buttons are disabled and the primary one shows
                    // progress; no branch re-enables them, because success and error both end in
                    // dismiss.
                    LoadingState -> {
                        val btnPrimary = (fragment.binding as ConfirmSheetBinding).btnPrimary
                        btnPrimary.disable()
                        FlowUtils.showProgress(btnPrimary) {}
                        val btnSecondary = (fragment.binding as ConfirmSheetBinding).btnSecondary
                        btnSecondary.disable()
                    }

                    is SuccessState -> fragment.dismiss()

                    is ErrorState -> {
                        // The sheet is dismissed through showErrorFor's onDismiss callback rather
                        // than right away.
                        CommonUi.showErrorFor(
                            fragment = fragment,
                            error = state.error,
                            onDismiss = { fragment.dismiss() }
                        )
                    }
                }
            }

            2 -> {
                val binding = any as ConfirmSheetBinding

                with(binding.btnSecondary) {
                    text = fragment.getString(2132017286)
                    show()
                    setOnClickListener(DeleteCheckpointClickListener(fragment, 0))
                }

                with(binding.btnPrimary) {
                    text = fragment.getString(2132017340)
                    show()
                    setOnClickListener(DeleteCheckpointClickListener(fragment, 1))
                }

                // hide the positive button
                binding.btnPrimaryPositive.gone()
            }

            else -> {
                val binding = any as ConfirmSheetBinding
                // title with the checkpoint index
                binding.tvTitle.text = fragment.getString(2132017199, fragment.navArgs.checkpointIndex)
                binding.tvDescription.setText(2132017198)
            }
        }
        return Unit
    }
}
