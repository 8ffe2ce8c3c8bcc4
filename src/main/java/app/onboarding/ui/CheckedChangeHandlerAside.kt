// First-commit branch of CheckedChangeHandler that can't compile, left out of the build
// (excluded-sources.txt): for a Chip it calls the chip's minified private listeners (y, x) and
// the invented checkable.ChipGroupController / chips.MessagingTopic. Nothing in the build
// constructs a CheckedChangeHandler with a type other than 0 (FilterDestinationFragment) or 1
// (ticket booking MainFragment).
package app.onboarding.ui

import android.widget.CompoundButton
import checkable.ChipGroupController
import chips.MessagingTopic
import com.google.android.material.chip.Chip

abstract class CheckedChangeHandlerAside(
    private val handler: Any?,
    private val type: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        when (type) {
            else -> {
                val chip = (handler as Chip)

                val internalListener = chip.y
                if (internalListener != null) {
                    val topic = internalListener as MessagingTopic
                    val controller = topic.group as ChipGroupController
                    // select and deselect report whether anything changed. The group is notified
                    // only then, which avoids redundant notifications.
                    val changed = if (isChecked) {
                        controller.select(chip)
                    } else {
                        controller.deselect(chip, controller.isSelectionRequired)
                    }
                    if (changed) {
                        (topic.group as ChipGroupController).notifyChanged()
                    }
                }
                // This runs whether or not the group branch above was taken.
                chip.x?.onCheckedChanged(
                    button,
                    isChecked
                )
            }

        }
    }

}
