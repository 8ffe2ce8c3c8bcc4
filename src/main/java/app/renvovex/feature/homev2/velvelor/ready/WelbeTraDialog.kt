package app.renvovex.feature.homev2.velvelor.ready

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.renvovex.R
import app.renvovex.databinding.FragmentWelbeTraDialogBinding
import app.ui2.NavigationFragment
import app.ui2.fragmentOptionFlow4
import app.ui2.setOnTrueStateSwitchedListener
import com.github.razir.progressbutton.bindProgressButton
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class WelbeTraDialog : NavigationFragment<FragmentWelbeTraDialogBinding>() {

    /**
     * The duration comes from an integer resource and is passed to btnStart's state-switch
     * listener below.
     */
    private val animationDuration : Int by fragmentOptionFlow4(R.integer.dialog_ready_text_animation_duration, this)

    private val viewModel : WelbeTraViewModel by viewModels()

    override fun getContentLayoutId() : Int = R.id.ready_adventure_dialog

    override fun onCreateViewBinding(inflater : LayoutInflater, container : ViewGroup?) : FragmentWelbeTraDialogBinding {
        return FragmentWelbeTraDialogBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding){
            // Here arg is a delegated property, not a Lazy as in the planned dialog, so no .value
            // is needed.
            tvName.text = getString(R.string.ready_title, viewModel.arg.destinationName)
            tvDateTime.text = viewModel.arg.dateTime
            bindProgressButton(btnStart)
            btnStart.setOnClickListener {
                dismiss()
            }
            // The view's lifecycle is passed, not the fragment's, so the listener is scoped to
            // this view instance.
            btnStart.setOnTrueStateSwitchedListener(
                viewLifecycleOwner.lifecycle,
                animationDuration,
                R.string.ready_start_first,
                R.string.ready_start_second
            )
            bindProgressButton(btnOk)
            btnOk.setOnClickListener {
                dismiss()
            }
        }

        // Reaching Success closes the dialog, as both buttons also do directly.
        launchAndCollect(viewModel.uiState) {
            if (it is WelbeTraUiState.Success) dismiss()
        }

        // error starts as null, so null emissions are skipped.
        observe(viewModel.error) {
            it?.let { error -> showError(error.formattedMessage) }
        }
    }
}
