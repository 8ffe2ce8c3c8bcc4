package ticket.booking.ui

import app.renvovex.feature.ticket.booking.main.MainFragment
import helpers.NavigationHelper
import flow.FlowUtils

/**
 * One callback shared by two listeners. Kind 0 expects a Boolean, and any other kind expects epoch
 * milliseconds as a Long; a wrong argument type throws ClassCastException.
 */
class MainFragmentAction(
    val fragment: MainFragment,
    val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(p0: Any?) {
        when (kind) {
            0 -> {
                val isEnabled = p0 as Boolean

                // True clears the ticket-count error and stores a fresh validation result. False
                // sets a quota error and enables the book button.
                if (isEnabled) {
                    MainFragment.DEFAULT_ZERO
                    val vm = fragment.getViewModel()
                    // retry until the state update is not overwritten concurrently
                    while (true) {
                        val mutable = vm.mutableState
                        val old = mutable.value
                        val validator = vm.dataSource.validationReducer.validator

                        val updated = old.copy(
                            totalTicketInputState = old.totalTicketInputState.copy(error = null),
                            validationResult = validator.validate(old)
                        )

                        // compareAndSet fails if another writer replaced the state after it was
                        // read, and the loop then recomputes from the newer value.
                        if (mutable.compareAndSet(old, updated)) {
                            break
                        }
                    }
                } else {
                    MainFragment.DEFAULT_ZERO
                    val vm = fragment.getViewModel()
                    while (true) {
                        val mutable = vm.mutableState
                        val old = mutable.value
                        val resources = vm.dataSource.ticketErrorReducer.resources
                        // The message is formatted with the quota of the option selected in the
                        // state being replaced.
                        val error = resources.getString(
                            2132017781,
                            NavigationHelper.findSelectedOption(old).quota
                        )

                        val updated = old.copy(
                            totalTicketInputState = old.totalTicketInputState.copy(error = error),
                            bookButtonState = old.bookButtonState.copy(isEnabled = true)
                        )

                        if (mutable.compareAndSet(old, updated)) {
                            break
                        }
                    }
                }
            }
            else -> {
                val l = p0 as Long
                // Converted in the device time zone, so the same instant can give a different day
                // on devices set to other zones.
                val day = java.time.Instant.ofEpochMilli(l)
                    .atZone(java.time.ZoneId.systemDefault())
                    .toLocalDate()

                MainFragment.DEFAULT_ZERO
                val vm = fragment.getViewModel()
                while (true) {
                    val mutable = vm.mutableState
                    val old = mutable.value
                    val e = FlowUtils.formatDate(day, "EEEE, dd MMMM yyyy")
                    val updated = old.copy(
                        dateInputLayoutUiState = old.dateInputLayoutUiState.copy(text = e),
                        totalTicketInputState = old.totalTicketInputState.copy(isEnabled = true),
                        destinationInputState = old.destinationInputState.copy(isEnabled = true)
                    )
                    // Validity is computed from the updated state, so the new date and the enabled
                    // fields count.
                    val isValid = kotlin.jvm.internal.e_2.q(updated)

                    val expect = old
                    if (mutable.compareAndSet(
                            expect,
                            updated.copy(bookButtonState = updated.bookButtonState.copy(isEnabled = isValid))
                        )
                    ) {
                        break
                    }
                }
            }
        }
    }
}
