/*
 * Click handler for one calendar day cell: when enabled, it passes the day's date to the selection
 * callback given at construction.
 */
package app.calendar;

import android.view.View;

import com.kizitonwose.calendar.core.CalendarDay;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DayClickListener implements View.OnClickListener {
    public final boolean enabled;
    public final Function1 onSelectedListener;
    public final CalendarDay day;

    public DayClickListener(boolean enabled, Function1 onSelectedListener, CalendarDay day) {
        this.enabled = enabled;
        this.onSelectedListener = onSelectedListener;
        this.day = day;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(this.onSelectedListener, "$onSelectedListener");
        Intrinsics.checkNotNullParameter(this.day, "$day");
        // A disabled cell still receives clicks, but they stop here, so the callback never sees
        // dates from such cells.
        if (this.enabled) {
            this.onSelectedListener.invoke(this.day.getDate());
        }
    }
}
