/*
 * Holds the single required navigation argument of the premium user dialog. fromBundle rebuilds it
 * from a Bundle under the key "arg". It rejects a missing key, a null value, or a type that cannot
 * travel in a Bundle. Equality compares the wrapped argument, and the hash is taken from it.
 */
package app.premium.args;

import android.os.Bundle;
import android.os.Parcelable;

import app.renvovex.feature.homev2.premiumdialog.model.PremiumUserDialogArg;

import java.io.Serializable;

import utils.CommonUtils;
import androidx.navigation.NavArgs;

public final class PremiumUserDialogArgs implements NavArgs {
    public final PremiumUserDialogArg arg;

    public PremiumUserDialogArgs(PremiumUserDialogArg arg) {
        this.arg = arg;
    }

    public static PremiumUserDialogArgs fromBundle(Bundle bundle) {
        CommonUtils.checkParameterNotNull(bundle, "bundle");
        // The Bundle needs this class's loader so that the app's own PremiumUserDialogArg type can
        // be unmarshalled when it is read.
        bundle.setClassLoader(PremiumUserDialogArgs.class.getClassLoader());
        // No default exists, so a missing key throws IllegalArgumentException instead of producing
        // an empty holder.
        if (!bundle.containsKey("arg")) {
            throw new IllegalArgumentException("Required argument \"arg\" is missing and does not have an android:defaultValue");
        } else {
            // Only a Parcelable or Serializable type can be read back with get. Any other type
            // throws UnsupportedOperationException.
            if (Parcelable.class.isAssignableFrom(PremiumUserDialogArg.class) || Serializable.class.isAssignableFrom(PremiumUserDialogArg.class)) {
                PremiumUserDialogArg arg = (PremiumUserDialogArg) bundle.get("arg");
                // A key that is present but holds null is rejected too, so every holder from
                // fromBundle has a non-null arg.
                if (arg == null) {
                    throw new IllegalArgumentException("Argument \"arg\" is marked as non-null but was passed a null value.");
                } else {
                    return new PremiumUserDialogArgs(arg);
                }
            } else {
                throw new UnsupportedOperationException(PremiumUserDialogArg.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PremiumUserDialogArgs)) return false;
        PremiumUserDialogArgs that = (PremiumUserDialogArgs) o;
        // Two holders are equal when their wrapped args are equal, with two nulls counting as
        // equal.
        return CommonUtils.equalsNullSafe(arg, that.arg);
    }

    @Override
    public int hashCode() {
        // Dereferences arg directly, so this relies on the non-null value that fromBundle
        // guarantees.
        return arg.hashCode();
    }

    @Override
    public String toString() {
        return "PremiumUserDialogArgs(" +
                "arg=" + arg +
                ')';
    }

}
