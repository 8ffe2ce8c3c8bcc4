package app.onboarding.ui

import android.view.View
import android.widget.TextView
import app.calendar.DayClickListener
import app.renvovex.R
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.DayPosition
import com.kizitonwose.calendar.view.MonthDayBinder
import com.kizitonwose.calendar.view.ViewContainer
import java.time.LocalDate

/**
 * Binds a day of the date step's calendar: days of the shown month from today on are pickable
 * unless the destination is closed then; the picked day is marked. Tapping a pickable day goes to
 * SelectDateCallback case 2.
 */
class DayViewBinder(private val fragment: SelectDateFragment) : MonthDayBinder<ViewContainer> {

    override fun create(view: View): ViewContainer = ViewContainer(view)

    override fun bind(container: ViewContainer, data: CalendarDay) {
        val text = container.view.findViewById<TextView>(R.id.calendar_day_text)!!
        val inMonth = data.position == DayPosition.MonthDate
        text.text = data.date.dayOfMonth.toString()
        text.visibility = if (inMonth) View.VISIBLE else View.INVISIBLE
        val enabled = inMonth && !data.date.isBefore(LocalDate.now()) && data.date !in fragment.viewModel.disabledDates
        text.isEnabled = enabled
        text.alpha = if (enabled) 1f else 0.38f
        text.background = when {
            !inMonth -> null
            data.date == fragment.viewModel.selectedDate.value -> fragment.trailingIcon
            enabled -> fragment.leadingIcon
            else -> null
        }
        container.view.setOnClickListener(DayClickListener(enabled, SelectDateCallback(2, fragment), data))
    }
}
