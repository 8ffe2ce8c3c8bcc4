package app.onboarding.ui

import android.widget.CompoundButton
import app.renvovex.feature.onboardingv2.view.fragment.FilterDestinationFragment
import app.renvovex.feature.ticket.booking.main.MainFragment
import app.booking.ui.copy
import app.ui.state.copy
import dorvabex.AdventureDependencies
import com.google.android.material.chip.Chip
import com.google.android.material.internal.MaterialCheckable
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

            else -> {
                // Material Chip's own checked listener: both listeners it calls are private fields
                // of the library class.
                val chip = (handler as Chip)

                @Suppress("UNCHECKED_CAST")
                val internalListener = chipField(chip, "onCheckedChangeListenerInternal") as MaterialCheckable.OnCheckedChangeListener<Chip>?
                if (internalListener != null) {
                    // The chip group's listener selects or deselects the chip in the group.
                    // select and deselect report whether anything changed. The group is notified
                    // only then, which avoids redundant notifications.
                    internalListener.onCheckedChanged(chip, isChecked)
                }
                // This runs whether or not the group branch above was taken.
                (chipField(chip, "onCheckedChangeListener") as CompoundButton.OnCheckedChangeListener?)?.onCheckedChanged(
                    button,
                    isChecked
                )
            }

        }
    }

    // A private field of the library's Chip.
    private fun chipField(chip: Chip, name: String): Any? =
        Chip::class.java.getDeclaredField(name).apply { isAccessible = true }.get(chip)
}
