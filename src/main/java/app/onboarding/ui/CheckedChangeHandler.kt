package app.onboarding.ui

import android.widget.CompoundButton
import app.renvovex.feature.onboardingv2.view.fragment.FilterDestinationFragment
import app.renvovex.feature.ticket.booking.main.MainFragment
import app.booking.ui.copy
import app.ui.state.copy
import dorvabex.AdventureDependencies
import kotlinx.coroutines.flow.update

// One listener class shared by several screens; [type] selects the behaviour.
class CheckedChangeHandler(
    private val handler: Any?,
    private val type: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        // The handler is cast per type, so a mismatched handler and type throws
        // ClassCastException.
        when (type) {
            0 -> {
                val fragment = handler as FilterDestinationFragment
                val binding = fragment.binding
                // The options are compared as sets, so order and duplicates are ignored. Apply is
                // enabled only when the selection differs from the options passed in.
                binding.button.isEnabled =
                    fragment.selectedOptions().toSet() != fragment.args.filterOptions.toSet()
            }

            1 -> {
                val fragment = handler as MainFragment
                val model = fragment.viewModel
                // update may rerun this lambda on concurrent writes, so it must stay free of side
                // effects.
                model.uiState.update { currentUiState ->
                    val newState = currentUiState.copy(
                        tncCheckBoxState = currentUiState.tncCheckBoxState.copy(
                            isChecked = isChecked
                        )
                    )
                    // Validation reads newState, which holds the new checkbox value, so the book
                    // button matches the box just toggled.
                    newState.copy(
                        bookButtonState = newState.bookButtonState.copy(
                            isEnabled = AdventureDependencies.isFormValid(newState)
                        )
                    )
                }
            }

            // Any other type (a Chip's own checked listener) is in CheckedChangeHandlerAside,
            // outside the build: nothing builds this handler with a type other than 0 or 1.
        }
    }


}
