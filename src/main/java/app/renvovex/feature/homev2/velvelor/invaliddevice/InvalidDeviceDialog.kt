/*
 * Shows the invalid-device dialog with the destination and date from its argument, and starts the
 * delete when the button is pressed. While the view model's state isn't IDLE, the button stays
 * disabled. A ShowErrorDialogEvent swaps this dialog for the error dialog, and any other non-null
 * event closes it. The view model comes from the activity-level factory below.
 */
package app.renvovex.feature.homev2.velvelor.invaliddevice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import navigation.Navigator
import app.renvovex.R
import app.ui2.NavigationFragment
import com.github.razir.progressbutton.bindProgressButton
import androidx.navigation.fragment.findNavController
import canceldialog.CancelAdventureErrorFactory
import canceldialog.ShowErrorDialogEvent
import databinding.InvalidDeviceDialogLayoutBinding
import canceldialog.DialogEventNoArg

class InvalidDeviceDialog :
    NavigationFragment<InvalidDeviceDialogLayoutBinding>() {

    override val navigationDestinationId: Int = R.id.invalid_device_dialog
    /**
     * Resolved through the defaultViewModelProviderFactory override below.
     */
    val viewModel: InvalidDeviceViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): InvalidDeviceDialogLayoutBinding {
        return InvalidDeviceDialogLayoutBinding.inflate(inflater, parent, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // An argument missing from saved state leaves the destination in this text empty.
        binding!!.txtdesc.text = getString(R.string.adventure_dialog_cancel_device_desc, viewModel.argument.destinationName)
        binding!!.txtdate.text = viewModel.argument.dateTime
        val button = binding!!.btnokay
        // Lets the progress-button library manage this button's progress display.
        bindProgressButton(button)
        // The button deletes the adventure; the dialog closes once it is deleted.
        button.setOnClickListener {
            viewModel.delete()
        }
        // Enabled only while IDLE, which blocks repeat deletes while one is in flight.
        collectFlow(viewModel.state) { state ->
            binding!!.btnokay.isEnabled = state == DialogEventNoArg.IDLE
        }
        // The start value null does nothing. Every other event ends this dialog, by navigation or
        // by dismissal.
        collectFlow(viewModel.event) { event ->
            if (event is ShowErrorDialogEvent) {
                // A failed delete shows the home error dialog in place of this one.
                findNavController().navigate(CancelAdventureErrorFactory(event).invoke())
            } else if (event != null) {
                dismiss()
            }
        }
    }

    // The view models are built by the home activity's component.
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = Navigator.activityFactory(requireActivity(), super.defaultViewModelProviderFactory)
}
