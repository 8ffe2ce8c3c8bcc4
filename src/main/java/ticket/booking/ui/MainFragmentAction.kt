/*
 * Handles two UI events for the main booking fragment, chosen by kind. Kind 0 takes a Boolean and
 * either clears the ticket-count error and sets navigation from the data source's confirmation, or
 * shows a minimum-count error. Any other kind takes an epoch-millisecond Long, shows it as a
 * formatted local date and enables the ticket inputs. Every branch writes the view model's mutable
 * state in a compare-and-set loop, so a write made by someone else between read and write causes a
 * recompute from fresh state instead of being lost.
 */
package ticket.booking.ui

import app.booking.ui.copy
import app.renvovex.feature.ticket.booking.main.MainFragment
import app.ui.state.copy
import dorvabex.AdventureDependencies
import helpers.NavigationHelper
import flow.FlowUtils

/**
 * The kind is fixed at construction, so each instance always takes the same branch and expects the
 * same argument type.
 */
class MainFragmentAction(
    val fragment: MainFragment,
    val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(p0: Any?) {
        when (kind) {
            0 -> {
                // Precondition for kind 0: the argument must be a non-null Boolean, or the cast
                // throws.
                val isEnabled = p0 as Boolean

                if (isEnabled) {
                    MainFragment.DEFAULT_ZERO
                    val vm = fragment.viewModel
                    // retry until the state update is not overwritten concurrently
                    while (true) {
                        val mutable = vm.mutableState
                        val old = mutable.value
                        val validator = vm.dataSource

                        // Confirmation is computed from the state read in this pass, so a retry
                        // recomputes navigation from the newer state.
                        val updated = old.copy(
                            totalTicketInputLayoutState = old.totalTicketInputLayoutState.copy(errorMessage = null),
                            navigation = validator.confirmation(old)
                        )

                        if (mutable.compareAndSet(old, updated)) {
                            break
                        }
                    }
                } else {
                    MainFragment.DEFAULT_ZERO
                    val vm = fragment.viewModel
                    while (true) {
                        val mutable = vm.mutableState
                        val old = mutable.value
                        val resources = vm.dataSource.resources
                        // The selected option's ticketMinCount is passed as the format argument of
                        // the error text.
                        val error = resources.getString(
                            2132017781,
                            NavigationHelper.findSelectedOption(old).ticketMinCount
                        )

                        val updated = old.copy(
                            totalTicketInputLayoutState = old.totalTicketInputLayoutState.copy(errorMessage = error),
                            bookButtonState = old.bookButtonState.copy(isEnabled = true)
                        )

                        if (mutable.compareAndSet(old, updated)) {
                            break
                        }
                    }
                }
            }
            else -> {
                // Precondition for other kinds: a non-null Long of epoch milliseconds.
                val l = p0 as Long
                // The device's default zone decides the calendar day, so an instant late in the
                // evening in UTC can become the next day in a zone ahead of UTC.
                val day = java.time.Instant.ofEpochMilli(l)
                    .atZone(java.time.ZoneId.systemDefault())
                    .toLocalDate()

                MainFragment.DEFAULT_ZERO
                val vm = fragment.viewModel
                while (true) {
                    val mutable = vm.mutableState
                    val old = mutable.value
                    // The pattern gives the full weekday name, a two-digit day, the full month
                    // name and a four-digit year.
                    val e = FlowUtils.formatDate(day, "EEEE, dd MMMM yyyy")
                    val updated = old.copy(
                        dateInputUiState = old.dateInputUiState.copy(text = e),
                        totalTicketInputLayoutState = old.totalTicketInputLayoutState.copy(isEnabled = true),
                        totalTicketInputState = old.totalTicketInputState.copy(isEnabled = true)
                    )
                    // Validity is checked on the state that already holds the new date, so the
                    // book button matches it.
                    val isValid = AdventureDependencies.isFormValid(updated)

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
