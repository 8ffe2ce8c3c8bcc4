/*
 * Shows a planned adventure as a dialog, filled from the view model's argument. The OK button only
 * dismisses the dialog. The cancel button runs ConfirmPlannedAdventure in the view model's scope.
 * Outcomes come back through the view model's event flow, which this fragment collects to either
 * close itself or navigate to an error destination. The view model is built by the
 * activity-supplied factory.
 */
package app.renvovex.feature.homev2.velvelor.planned

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import navigation.Navigator
import app.renvovex.R
import app.renvovex.databinding.FragmentPlannedVelveLorBinding
import app.ui2.NavigationFragment
import com.github.razir.progressbutton.bindProgressButton
import dagger.hilt.android.AndroidEntryPoint
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import homeerror.ConfirmPlannedAdventure
import homeerror.PlannedAdventureFailure
import homeerror.PlannedErrorProvider
import homeerror.PlannedEvent
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PlannedVelveLor : NavigationFragment<FragmentPlannedVelveLorBinding>() {

    val viewModel : PlannedAdventureViewModel by viewModels()

    override val navigationDestinationId : Int get() = R.id.planned_adventure_dialog

    override fun createBinding(inflater : LayoutInflater, container : ViewGroup?) : FragmentPlannedVelveLorBinding {
        return FragmentPlannedVelveLorBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding){
            tvName.text = getString(R.string.planned_title, viewModel.arg.value.destinationName)
            tvDateTime.text = viewModel.arg.value.dateTime
            // dayLeft is passed both as the plural quantity and as the format argument. For
            // example, dayLeft 1 selects the "one" form and inserts 1; a missing argument gives 0.
            tvDayLeft.text = resources.getQuantityString(
                R.plurals.adventure_day_countdown,
                viewModel.arg.value.dayLeft,
                viewModel.arg.value.dayLeft
            )

            bindProgressButton(btnOk)
            btnOk.setOnClickListener {
                dismiss()
            }
            // Cancelling the plan deletes the adventure.
            bindProgressButton(btnCancel)
            btnCancel.setOnClickListener {
                // Disabling the button before the launch keeps a second tap from starting another
                // ConfirmPlannedAdventure run while the first is still pending.
                btnCancel.isEnabled = false
                // viewModelScope is tied to the view model, not to the view, so the call keeps
                // running if the dialog's view is destroyed before it finishes.
                viewModel.viewModelScope.launch { ConfirmPlannedAdventure(viewModel)() }
            }
        }

        // error starts as null, so null emissions are skipped.
        // Success closes the dialog; a failure shows the home error dialog for the cancellation.
        collectFlow(viewModel.error) {
            when (it) {
                PlannedEvent.Success -> dismiss()
                is PlannedAdventureFailure -> findNavController().navigate(PlannedErrorProvider(it).invoke())
                null -> Unit
            }
        }
    }

    // The view models are built by the home activity's component.
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = Navigator.activityFactory(requireActivity(), super.defaultViewModelProviderFactory)
}
