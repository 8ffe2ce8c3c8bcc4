/*
 * Callbacks for SelectDateFragment, chosen by caseIndex. Case 0 opens the link of a date info
 * item. Case 1 renders the loaded date info state. Case 2 updates the selected date. Any other
 * case applies the bottom window inset to the root view.
 */
package app.onboarding.ui

import androidx.core.view.updatePadding
import databinding.FragmentSelectDateBinding
import app.destination.DestinationStatusSummary as DateInfo
import app.flow2.ErrorState2
import scope.ScopeWrapper
import java.time.LocalDate
import java.time.YearMonth
import java.time.temporal.WeekFields

class SelectDateCallback(
    private val caseIndex: Int,
    private val fragment: SelectDateFragment
) : (Any?) -> Unit {
    override fun invoke(v: Any?) {
        val f = fragment
        when (caseIndex) {
            0 -> {
                val value = v as DateInfo
                // Blank links, including whitespace-only ones, open nothing.
                if (value.link.isNotBlank()) f.startActivity(android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(value.link)))
            }
            1 -> {
                val state = v
                // Only success states are handled, so loading and error states leave the list and
                // calendar unchanged.
                if (state is ErrorState2) {
                    @Suppress("UNCHECKED_CAST")
                    f.placeholderAdapter.submitList(state.data as List<DateInfo>)
                    val binding = f.binding!!
                    // The month range is the current month plus the next, for example March to
                    // April, which matches the setup in onViewCreated.
                    val startMonth = YearMonth.now()
                    val endMonth = YearMonth.now().plusMonths(1)
                    val firstDayOfWeek = WeekFields.of(f.locale).firstDayOfWeek
                    binding.calendarView.updateMonthData(startMonth, endMonth, firstDayOfWeek)
                }
            }
            2 -> {
                val date = v as LocalDate
                val viewModel = f.viewModel
                val selectedDate = viewModel.selectedDate
                // Keeps the value from before this tap in previousSelectedDate.
                viewModel.previousSelectedDate = selectedDate.value

                // Tapping the already selected date clears the selection
                viewModel.mutableSelectedDate.value = if (selectedDate.value != date) date else null
            }
            else -> {
                val binding = v as FragmentSelectDateBinding
                val root = binding.root
                // The root's bottom padding is set to the bottom inset value that the wrapper
                // passes.
                ScopeWrapper.applyWindowInsets(root) { _, bottom ->
                    root.updatePadding(bottom = bottom)
                }
            }
        }
    }
}
