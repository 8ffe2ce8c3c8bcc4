package app.renvovex.feature.adventurev2.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.mapstyle.DeleteCheckpointFragmentArgs
import app.mapstyle.DeleteCheckpointLambda
import app.mapstyle.InjectedFragmentBase
import app.renvovex.feature.adventurev2.viewmodel.DeleteCheckpointViewModel
import databinding.ErrorDialogBinding as ConfirmSheetBinding

/**
 * Asks to confirm deleting one checkpoint (its index is shown); confirming deletes it and closes
 * the sheet.
 */
class DeleteCheckpointFragment : InjectedFragmentBase<ConfirmSheetBinding>(0) {

    /** Read by the Java click listener, hence a field holding the lazy view model. */
    @JvmField
    val viewModelDelegate: Lazy<DeleteCheckpointViewModel> = viewModels()

    val viewModel: DeleteCheckpointViewModel get() = viewModelDelegate.value

    val navArgs: DeleteCheckpointFragmentArgs by lazy(LazyThreadSafetyMode.NONE) {
        DeleteCheckpointFragmentArgs.fromBundle(requireArguments())
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ConfirmSheetBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DeleteCheckpointLambda(this, 2).invoke(binding)
        DeleteCheckpointLambda(this, 3).invoke(binding)
        collectFlow(viewModel.uiState) { state -> DeleteCheckpointLambda(this, 1).invoke(state!!) }
    }
}
