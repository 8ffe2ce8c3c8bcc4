/*
 * Holds the four navigation arguments for the auto check-in screen as final fields and rebuilds
 * them from a Bundle. fromBundle reads the keys in a fixed order: place_name, place_type,
 * elevation, duration. It throws IllegalArgumentException at the first key that is missing or
 * holds null, so the error always names a single argument. equals, hashCode and toString each
 * cover all four fields in that same order.
 */
package app.mapstyle;

import android.os.Bundle;
import android.os.Parcelable;

import app.renvovex.core.data.model.Place;
import strings.StringUtils;

import java.io.Serializable;

public final class AutoCheckInFragmentArgs implements androidx.navigation.NavArgs {

    public final String placeName;
    public final Place.Type placeType;
    public final int elevation;
    public final String duration;

    public AutoCheckInFragmentArgs(String placeName, Place.Type placeType, int elevation, String duration) {
        this.placeName = placeName;
        this.placeType = placeType;
        this.elevation = elevation;
        this.duration = duration;
    }

    public static final AutoCheckInFragmentArgs fromBundle(Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bundle, "bundle");
        // The bundle needs the app's class loader so that the place type, stored as a Parcelable
        // or Serializable object, can be unmarshalled into the app's own class.
        bundle.setClassLoader(AutoCheckInFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("place_name")) {
            throw new IllegalArgumentException("Required argument \"place_name\" is missing and does not have an android:defaultValue");
        }
        String placeName = bundle.getString("place_name");
        if (placeName == null) {
            throw new IllegalArgumentException("Argument \"place_name\" is marked as non-null but was passed a null value.");
        }
        if (!bundle.containsKey("place_type")) {
            throw new IllegalArgumentException("Required argument \"place_type\" is missing and does not have an android:defaultValue");
        }
        // This checks the Place.Type class itself, not the stored value. Java enums are
        // Serializable, so an enum passes. A type that is neither Parcelable nor Serializable
        // fails here for every bundle.
        if (!Parcelable.class.isAssignableFrom(Place.Type.class) && !Serializable.class.isAssignableFrom(Place.Type.class)) {
            throw new UnsupportedOperationException(Place.Type.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
        }
        // bundle.get returns Object. If the key holds some other type, this cast throws
        // ClassCastException before the null check is reached.
        Place.Type placeType = (Place.Type) bundle.get("place_type");
        if (placeType == null) {
            throw new IllegalArgumentException("Argument \"place_type\" is marked as non-null but was passed a null value.");
        }
        // The presence check must come first, because getInt returns 0 for a missing key. Without
        // it, a real elevation of 0 could not be told apart from an absent argument.
        if (!bundle.containsKey("elevation")) {
            throw new IllegalArgumentException("Required argument \"elevation\" is missing and does not have an android:defaultValue");
        }
        int elevation = bundle.getInt("elevation");
        if (!bundle.containsKey("duration")) {
            throw new IllegalArgumentException("Required argument \"duration\" is missing and does not have an android:defaultValue");
        }
        String duration = bundle.getString("duration");
        if (duration == null) {
            throw new IllegalArgumentException("Argument \"duration\" is marked as non-null but was passed a null value.");
        }
        return new AutoCheckInFragmentArgs(placeName, placeType, elevation, duration);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AutoCheckInFragmentArgs)) {
            return false;
        }
        AutoCheckInFragmentArgs that = (AutoCheckInFragmentArgs) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.placeName, that.placeName)) {
            return false;
        }
        // Place types are compared by identity with != rather than by equals.
        if (this.placeType != that.placeType) {
            return false;
        }
        if (this.elevation != that.elevation) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.duration, that.duration)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The fields are folded in with multiplier 31, in the same order equals checks them. This
        // assumes name, type and duration are non-null, as fromBundle guarantees. An instance
        // built directly with a null in any of them makes this line throw NullPointerException.
        int placeNameHash = this.placeName.hashCode() * 31;
        int hash = (this.placeType.hashCode() + placeNameHash) * 31;
        int elevationHash = StringUtils.combineHash(this.elevation, hash, 31);
        String durationStr = this.duration;
        return elevationHash + durationStr.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("AutoCheckInFragmentArgs(placeName=");
        sb.append(this.placeName).append(", placeType=").append(this.placeType).append(", elevation=").append(this.elevation).append(", duration=");
        // The helper receives the closing parenthesis, so the text ends in the form "…,
        // duration=<value>)".
        return StringUtils.appendWithSuffix(sb, this.duration, ')');
    }
}
