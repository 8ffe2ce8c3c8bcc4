package app.renvovex.feature.homev2.velvelor.ready

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import navigation.Navigator
import app.renvovex.R
import app.renvovex.databinding.FragmentWelbeTraDialogBinding
import app.ui2.NavigationFragment
import welbetra.ReadyDialogClickListener
import welbetra.ReadyErrorProvider
import welbetra.ReadyEvent
import welbetra.ReadyFailure
import welbetra.setOnTrueStateSwitchedListener
import androidx.navigation.fragment.findNavController
import com.github.razir.progressbutton.bindProgressButton
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class WelbeTraDialog : NavigationFragment<FragmentWelbeTraDialogBinding>() {

    /**
     * The duration comes from an integer resource and is passed to btnStart's state-switch
     * listener below.
     */
    private val animationDuration : Int by lazy(LazyThreadSafetyMode.NONE) { resources.getInteger(R.integer.dialog_ready_text_animation_duration) }

    val viewModel : WelbeTraViewModel by viewModels()

    override val navigationDestinationId : Int get() = R.id.ready_adventure_dialog

    override fun createBinding(inflater : LayoutInflater, container : ViewGroup?) : FragmentWelbeTraDialogBinding {
        return FragmentWelbeTraDialogBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding){
            // Here arg is a delegated property, not a Lazy as in the planned dialog, so no .value
            // is needed.
            tvName.text = getString(R.string.ready_title, viewModel.arg.destinationName)
            tvDateTime.text = viewModel.arg.dateTime
            bindProgressButton(btnStart)
            // Start: logs the start and asks the home screen to open the adventure.
            btnStart.setOnClickListener(ReadyDialogClickListener(this@WelbeTraDialog, 1))
            // The view's lifecycle is passed, not the fragment's, so the listener is scoped to
            // this view instance.
            btnStart.setOnTrueStateSwitchedListener(
                viewLifecycleOwner.lifecycle,
                animationDuration,
                R.string.ready_start_first,
                R.string.ready_start_second
            )
            bindProgressButton(btnOk)
            // The secondary button cancels the adventure: it is deleted.
            btnOk.setOnClickListener(ReadyDialogClickListener(this@WelbeTraDialog, 0))
        }

        // error starts as null, so null emissions are skipped.
        // Navigate (the start was handed to the home screen as the "start_adventure" result) and
        // Success close the dialog; a failure shows the home error dialog.
        collectFlow(viewModel.error) {
            when (it) {
                ReadyEvent.Navigate -> dismiss()
                ReadyEvent.Success -> dismiss()
                is ReadyFailure -> findNavController().navigate(ReadyErrorProvider(it).invoke())
                null -> Unit
            }
        }
    }

    // The view models are built by the home activity's component.
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = Navigator.activityFactory(requireActivity(), super.defaultViewModelProviderFactory)
}
