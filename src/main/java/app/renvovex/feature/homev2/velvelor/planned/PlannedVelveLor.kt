package app.renvovex.feature.homev2.velvelor.planned

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.renvovex.R
import app.renvovex.databinding.FragmentPlannedVelveLorBinding
import app.ui2.NavigationFragment
import com.github.razir.progressbutton.bindProgressButton
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PlannedVelveLor : NavigationFragment<FragmentPlannedVelveLorBinding>() {

    private val viewModel : PlannedAdventureViewModel by viewModels()

    override fun getContentLayoutId() : Int = R.id.planned_adventure_dialog

    override fun onCreateViewBinding(inflater : LayoutInflater, container : ViewGroup?) : FragmentPlannedVelveLorBinding {
        return FragmentPlannedVelveLorBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding){
            // arg is a Lazy, so .value is needed. The first read loads it from saved state.
            tvName.text = getString(R.string.planned_title, viewModel.arg.value.destinationName)
            tvDateTime.text = viewModel.arg.value.dateTime
            // dayLeft is passed twice: once to choose the plural form, and once as the number
            // formatted into it.
            tvDayLeft.text = resources.getQuantityString(
                R.plurals.adventure_day_countdown,
                viewModel.arg.value.dayLeft,
                viewModel.arg.value.dayLeft
            )

            bindProgressButton(btnOk)
            btnOk.setOnClickListener {
                dismiss()
            }
        }

        // Reaching Success closes the dialog. The OK button closes it directly without waiting for
        // any state.
        launchAndCollect(viewModel.uiState) {
            if (it is PlannedAdventureUiState.Success) dismiss()
        }

        // error starts as null, so null emissions are skipped.
        observe(viewModel.error) {
            it?.let { error -> showError(error.formattedMessage) }
        }
    }
}
