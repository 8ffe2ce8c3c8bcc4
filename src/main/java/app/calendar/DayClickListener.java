package app.calendar;

import android.view.View;

import app.day.CalendarDay;
import app.selection.DaySelectedCallback;

/**
 * Click handler for one calendar day; enabled is fixed when the listener is built and cannot
 * change later.
 */
public final class DayClickListener implements View.OnClickListener {
    public final boolean enabled;
    public final Ua.l_2 onSelectedListener;
    public final CalendarDay day;

    public DayClickListener(boolean enabled, DaySelectedCallback onSelectedListener, CalendarDay day) {
        this.enabled = enabled;
        this.onSelectedListener = onSelectedListener;
        this.day = day;
    }

    @Override
    public final void onClick(View view) {
        L9.b_2.D(this.onSelectedListener, "$onSelectedListener");
        L9.b_2.D(this.day, "$day");
        // Clicks on a disabled day do nothing.
        if (this.enabled) {
            // The listener gets only the day's date, not the CalendarDay.
            this.onSelectedListener.invoke(this.day.date);
        }
    }
}
