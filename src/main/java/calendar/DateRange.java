package calendar;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.ParcelableCreator;

import com.google.android.material.datepicker.CalendarConstraints;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;

/**
 * The days a date picker lets the user choose: from start to end, both included, with the
 * picker's milliseconds read at offset.
 */
public final class DateRange implements CalendarConstraints.DateValidator {
    public static final Parcelable.Creator<DateRange> CREATOR = new ParcelableCreator(28);

    public final LocalDate start;
    public final LocalDate end;
    public final ZoneOffset offset;

    public DateRange(final LocalDate start, final LocalDate end, final ZoneOffset offset) {
        this.start = start;
        this.end = end;
        this.offset = offset;
    }

    @Override
    public boolean isValid(final long date) {
        final LocalDate day = Instant.ofEpochMilli(date).atOffset(this.offset).toLocalDate();
        return !day.isBefore(this.start) && !day.isAfter(this.end);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Start, end, then the offset: the order ParcelableCreator(28) reads them in. */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeSerializable(this.start);
        dest.writeSerializable(this.end);
        dest.writeSerializable(this.offset);
    }
}
