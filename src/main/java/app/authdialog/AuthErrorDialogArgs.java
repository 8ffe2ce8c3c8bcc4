/*
 * Holds the two navigation arguments of the authentication error dialog, an operation and a dialog
 * type, and rebuilds them from a Bundle. fromBundle requires a non-null "operation". The "type"
 * key is optional and falls back to Unknown when absent. Both values then go through the
 * constructor. Equality, hashing and the text form use just these two fields.
 */
package app.authdialog;

import android.os.Bundle;
import android.os.Parcelable;

import app.renvovex.feature.auth.errordialog.AuthErrorOperation;
import app.renvovex.subfeature.dialog.ErrorDialogV2;

import java.io.Serializable;

import utils.CommonUtils;
import format.ToStringHelper;
import androidx.navigation.NavArgs;

public final class AuthErrorDialogArgs implements NavArgs {

    public final AuthErrorOperation operation;

    public final ErrorDialogV2.Type type;

    /**
     * Only the type is null-checked here; the operation is stored as given.
     */
    public AuthErrorDialogArgs(AuthErrorOperation authErrorOperation, ErrorDialogV2.Type type) {
        CommonUtils.checkParameterNotNull(type, "type");
        this.operation = authErrorOperation;
        this.type = type;
    }

    public static final AuthErrorDialogArgs fromBundle(Bundle bundle) {
        ErrorDialogV2.Type type;
        CommonUtils.checkParameterNotNull(bundle, "bundle");
        // Setting the class loader before reading lets the Bundle unmarshal the app's own
        // Parcelable or Serializable values.
        bundle.setClassLoader(AuthErrorDialogArgs.class.getClassLoader());
        if (!bundle.containsKey("operation")) {
            throw new IllegalArgumentException("Required argument \"operation\" is missing and does not have an android:defaultValue");
        }
        // The type is checked against Parcelable and Serializable at run time; an enum passes
        // because every enum is Serializable.
        if (!Parcelable.class.isAssignableFrom(AuthErrorOperation.class) && !Serializable.class.isAssignableFrom(AuthErrorOperation.class)) {
            throw new UnsupportedOperationException(AuthErrorOperation.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
        }
        AuthErrorOperation authErrorOperation = (AuthErrorOperation) bundle.get("operation");
        if (authErrorOperation == null) {
            throw new IllegalArgumentException("Argument \"operation\" is marked as non-null but was passed a null value.");
        }
        // A present key holding null is an error, while a missing key yields Unknown.
        if (bundle.containsKey("type")) {
            if (!Parcelable.class.isAssignableFrom(ErrorDialogV2.Type.class) && !Serializable.class.isAssignableFrom(ErrorDialogV2.Type.class)) {
                throw new UnsupportedOperationException(ErrorDialogV2.Type.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            }
            type = (ErrorDialogV2.Type) bundle.get("type");
            if (type == null) {
                throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
            }
        } else {
            type = ErrorDialogV2.Type.Unknown;
        }
        return new AuthErrorDialogArgs(authErrorOperation, type);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AuthErrorDialogArgs)) {
            return false;
        }
        AuthErrorDialogArgs authErrorDialogArgs = (AuthErrorDialogArgs) obj;
        // Both fields are compared by reference, so two args are equal only when they hold the
        // very same operation and type objects.
        return this.operation == authErrorDialogArgs.operation && this.type == authErrorDialogArgs.type;
    }

    public final int hashCode() {
        // The hash is 31 times the operation's hash plus the type's hash, so it needs a non-null
        // operation.
        return this.type.hashCode() + (this.operation.hashCode() * 31);
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("AuthErrorDialogArgs(operation=");
        builder.append(this.operation);
        builder.append(", type=");
        return ToStringHelper.finish(builder, this.type, ')');
    }
}
