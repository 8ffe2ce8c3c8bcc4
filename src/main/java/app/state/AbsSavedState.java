/*
 * Base Parcelable saved state wrapping a parent's super state, with EMPTY_STATE as the marker for
 * no super state. Code-facing constructors turn EMPTY_STATE into null, while reading from a Parcel
 * turns null into EMPTY_STATE. writeToParcel stores superState as a nullable parcelable.
 */
package app.state;

import android.os.Parcel;
import android.os.Parcelable;

import app.creator.SavedStateCreator;

public abstract class AbsSavedState implements Parcelable {
    // Marker that stands in for a missing super state.
    public static final FlagsFetchContinuation EMPTY_STATE = new FlagsFetchContinuation();
    public static final Parcelable.Creator<AbsSavedState> CREATOR = new SavedStateCreator(2);
    public final Parcelable superState;

    public AbsSavedState() {
        this.superState = null;
    }

    public AbsSavedState(Parcelable parcelable) {
        if (parcelable == null) {
            throw new IllegalArgumentException("superState must not be null");
        }
        // Passing EMPTY_STATE stores null, the same result as the no-argument constructor.
        this.superState = parcelable == EMPTY_STATE ? null : parcelable;
    }

    public AbsSavedState(Parcel source, ClassLoader classLoader) {
        Parcelable parcelableReadParcelable = source.readParcelable(classLoader);
        // A null read back becomes EMPTY_STATE, so a restored instance never holds null here.
        this.superState = parcelableReadParcelable == null ? EMPTY_STATE : parcelableReadParcelable;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.superState, flags);
    }
}
