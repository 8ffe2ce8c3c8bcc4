/*
 * Holds the single navigation argument errorType for LocationAccessErrorFragment and rebuilds it
 * from a Bundle. fromBundle requires the key to be present, ErrorType to be Parcelable or
 * Serializable, and the stored value to be non-null, and throws if any check fails. Equality and
 * hash depend on errorType alone.
 */
package app.renvovex.feature.adventurev2.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import java.io.Serializable;

public final class LocationAccessErrorFragmentArgs implements NavArgs {
    
    public final LocationAccessErrorFragment.ErrorType errorType;
    
    public LocationAccessErrorFragmentArgs(LocationAccessErrorFragment.ErrorType errorType) {
        this.errorType = errorType;
    }
    
    public static final LocationAccessErrorFragmentArgs fromBundle(Bundle bundle) {
        // Set before reading so a Parcelable or Serializable value resolves with this class's
        // loader.
        bundle.setClassLoader(LocationAccessErrorFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("errorType")) {
            throw new IllegalArgumentException("Required argument \"errorType\" is missing and does not have an android:defaultValue");
        }
        if (!Parcelable.class.isAssignableFrom(LocationAccessErrorFragment.ErrorType.class) && !Serializable.class.isAssignableFrom(LocationAccessErrorFragment.ErrorType.class)) {
            throw new UnsupportedOperationException(LocationAccessErrorFragment.ErrorType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        // The cast throws ClassCastException if the key holds another type; a key that is present
        // but holds null is rejected just below.
        LocationAccessErrorFragment.ErrorType errorType = (LocationAccessErrorFragment.ErrorType) bundle.get("errorType");
        if (errorType == null) {
            throw new IllegalArgumentException("Argument \"errorType\" is marked as non-null but was passed a null value.");
        }
        return new LocationAccessErrorFragmentArgs(errorType);
    }
    
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LocationAccessErrorFragmentArgs)) {
            return false;
        }
        LocationAccessErrorFragmentArgs locationAccessErrorFragmentArgs = (LocationAccessErrorFragmentArgs) obj;
        // Reference comparison is enough because ErrorType is an enum, whose constants are single
        // instances.
        return this.errorType == locationAccessErrorFragmentArgs.errorType;
    }
    
    @Override
    public final int hashCode() {
        // Matches equals, so two args with the same errorType share a hash.
        return this.errorType.hashCode();
    }
    
    @Override
    public final String toString() {
        return "LocationAccessErrorFragmentArgs(errorType=" + this.errorType + ')';
    }
}
