/*
 * Binds a calendar's month header: create wraps the header view in a plain ViewContainer, and bind
 * writes the month's full name in the default locale, a space, then the year into its title
 * TextView.
 */
package calendar

import android.view.View
import android.widget.TextView
import app.renvovex.R
import com.kizitonwose.calendar.core.CalendarMonth
import com.kizitonwose.calendar.view.MonthHeaderFooterBinder
import com.kizitonwose.calendar.view.ViewContainer
import java.time.format.TextStyle
import java.util.Locale

/** The month title of a calendar: the month's name and year in the device language. */
class MonthTitleBinder : MonthHeaderFooterBinder<ViewContainer> {
    override fun create(view: View): ViewContainer = ViewContainer(view)

    override fun bind(container: ViewContainer, data: CalendarMonth) {
        val month = data.yearMonth
        // The !! throws if the header layout has no calendar_month_title view.
        container.view.findViewById<TextView>(R.id.calendar_month_title)!!.text =
            month.month.getDisplayName(TextStyle.FULL, Locale.getDefault()) + " " + month.year
    }
}
