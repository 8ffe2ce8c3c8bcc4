package app.renvovex.feature.homev2.velvelor.expired

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.renvovex.R
import app.ui2.NavigationFragment
import com.github.razir.progressbutton.bindProgressButton
import dagger.hilt.android.AndroidEntryPoint
import databinding.ExpiredAdventureDialogLayoutBinding
import app.adventure.dialog.DialogEventNoArg

@AndroidEntryPoint
class ExpiredVelveLor : NavigationFragment<ExpiredAdventureDialogLayoutBinding>() {

    override val layoutId: Int = R.id.expired_adventure_dialog

    private val viewModel: ExpiredAdventureViewModel by viewModels()

    override fun viewBinding(inflater: LayoutInflater, parent: ViewGroup?): ExpiredAdventureDialogLayoutBinding {
        return ExpiredAdventureDialogLayoutBinding.inflate(inflater, parent, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The destination name fills the string's placeholder. With the fallback argument it is
        // empty.
        binding!!.txtdesc.text = getString(R.string.adventure_dialog_cancel_expired_desc, viewModel.argument.destinationName)
        binding!!.txtdate.text = viewModel.argument.dateTime
        val button = binding!!.btnokay
        bindProgressButton(button)
        button.setOnClickListener {
            dismiss()
        }
        // Taps are accepted only while the state is IDLE. Any other state disables the button.
        collectFlow(viewModel.state) { state ->
            binding!!.btnokay.isEnabled = state == DialogEventNoArg.IDLE
        }
        // The event flow starts at null, so only a later non-null event closes the dialog.
        observeFlow(viewModel.event) { event ->
            if (event != null) {
                dismiss()
            }
        }
    }
}
