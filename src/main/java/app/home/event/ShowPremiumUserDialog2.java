/*
 * A HomeEvent carrying a PremiumUserDialogArg. MainMenuListener emits it with the user id, plan
 * dates and title. Equality and hash depend only on that argument.
 */
package app.home.event;

import app.renvovex.feature.homev2.premiumdialog.model.PremiumUserDialogArg;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ShowPremiumUserDialog2 extends HomeEvent {
    @NotNull
    public final PremiumUserDialogArg arg;

    public ShowPremiumUserDialog2(@NotNull PremiumUserDialogArg arg) {
        this.arg = arg;
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ShowPremiumUserDialog2)) {
            return false;
        } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.arg, ((ShowPremiumUserDialog2) other).arg)) {
            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        return this.arg.hashCode();
    }

    @NotNull
    public String toString() {
        // The printed name drops the trailing 2 of the class name.
        return "ShowPremiumUserDialog(arg=" + this.arg + ")";
    }
}
