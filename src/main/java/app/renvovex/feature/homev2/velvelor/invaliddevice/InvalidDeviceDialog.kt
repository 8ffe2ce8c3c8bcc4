package app.renvovex.feature.homev2.velvelor.invaliddevice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.renvovex.R
import app.ui2.NavigationFragment
import com.github.razir.progressbutton.bindProgressButton
import dagger.hilt.android.AndroidEntryPoint
import databinding.InvalidDeviceDialogLayoutBinding
import invaliddialog.InvalidDeviceState

@AndroidEntryPoint
class InvalidDeviceDialog :
    NavigationFragment<InvalidDeviceDialogLayoutBinding>() {

    override val layoutId: Int = R.id.invalid_device_dialog
    private val viewModel: InvalidDeviceViewModel by viewModels()

    override fun viewBinding(inflater: LayoutInflater, parent: ViewGroup?): InvalidDeviceDialogLayoutBinding {
        return InvalidDeviceDialogLayoutBinding.inflate(inflater, parent, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The destination name fills the string's placeholder. With the fallback argument it is
        // empty.
        binding!!.txtdesc.text = getString(R.string.adventure_dialog_cancel_device_desc, viewModel.argument.destinationName)
        binding!!.txtdate.text = viewModel.argument.dateTime
        val button = binding!!.btnokay
        bindProgressButton(button)
        button.setOnClickListener {
            dismiss()
        }
        // Taps are accepted only while the state is IDLE. Any other state disables the button.
        collectFlow(viewModel.state) { state ->
            binding!!.btnokay.isEnabled = state == InvalidDeviceState.IDLE
        }
        // The event flow starts at null, so only a later non-null event closes the dialog.
        observeFlow(viewModel.event) { event ->
            if (event != null) {
                dismiss()
            }
        }
    }
}
