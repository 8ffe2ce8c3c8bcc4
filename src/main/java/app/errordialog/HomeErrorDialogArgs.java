/*
 * Holds the two navigation arguments of a home error dialog and rebuilds them from a Bundle.
 * fromBundle requires a non-null "operation", takes "type" when present and otherwise falls back
 * to ErrorDialogV2.Type.Unknown. equals, hashCode and toString are built from both fields.
 */
package app.errordialog;

import android.os.Bundle;
import android.os.Parcelable;

import app.renvovex.feature.homev2.errordialog.HomeErrorOperation;
import app.renvovex.subfeature.dialog.ErrorDialogV2;

import java.io.Serializable;

import androidx.navigation.NavArgs;

public final class HomeErrorDialogArgs implements NavArgs {
    public final HomeErrorOperation operation;
    public final ErrorDialogV2.Type type;

    public HomeErrorDialogArgs(HomeErrorOperation operation, ErrorDialogV2.Type type) {
        this.operation = operation;
        this.type = type;
    }

    public static final HomeErrorDialogArgs fromBundle(Bundle bundle) {
        // The bundle needs this class's loader set before the custom argument types stored in it
        // can be unmarshalled.
        bundle.setClassLoader(HomeErrorDialogArgs.class.getClassLoader());
        if (!bundle.containsKey("operation")) {
            throw new IllegalArgumentException("Required argument \"operation\" is missing and does not have an android:defaultValue");
        }
        // This type check runs before the cast, so the value is read only when its type can be
        // stored in a bundle.
        if (!Parcelable.class.isAssignableFrom(HomeErrorOperation.class)
                && !Serializable.class.isAssignableFrom(HomeErrorOperation.class)) {
            throw new UnsupportedOperationException(HomeErrorOperation.class.getName()
                    .concat(" must implement Parcelable or Serializable or must be an Enum."));
        }
        HomeErrorOperation operation = (HomeErrorOperation) bundle.get("operation");
        if (operation == null) {
            throw new IllegalArgumentException("Argument \"operation\" is marked as non-null but was passed a null value.");
        }
        ErrorDialogV2.Type type;
        if (bundle.containsKey("type")) {
            if (!Parcelable.class.isAssignableFrom(ErrorDialogV2.Type.class)
                    && !Serializable.class.isAssignableFrom(ErrorDialogV2.Type.class)) {
                throw new UnsupportedOperationException(ErrorDialogV2.Type.class.getName()
                        .concat(" must implement Parcelable or Serializable or must be an Enum."));
            }
            type = (ErrorDialogV2.Type) bundle.get("type");
            if (type == null) {
                throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
            }
        } else {
            // A missing "type" key is not an error and yields Unknown, whereas a present key
            // holding null throws above.
            type = ErrorDialogV2.Type.Unknown;
        }
        return new HomeErrorDialogArgs(operation, type);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HomeErrorDialogArgs)) {
            return false;
        }
        HomeErrorDialogArgs homeErrorDialogArgs = (HomeErrorDialogArgs) other;
        // Fields are compared with ==, so two instances are equal only when they hold the very
        // same operation and type objects, as with enum constants.
        return this.operation == homeErrorDialogArgs.operation && this.type == homeErrorDialogArgs.type;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier combination: an operation hash of 2 and a type hash of 5 give 2 *
        // 31 + 5 = 67.
        int result = this.operation.hashCode();
        return this.type.hashCode() + (result * 31);
    }

    @Override
    public final String toString() {
        return "HomeErrorDialogArgs(operation=" + this.operation + ", type=" + this.type + ")";
    }
}
