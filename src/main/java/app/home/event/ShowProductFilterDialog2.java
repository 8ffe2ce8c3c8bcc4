/*
 * A HomeEvent carrying a ProductFilterArg. equals, hashCode and toString all delegate to that
 * argument, so events with equal args compare equal and hash alike.
 */
package app.home.event;

import app.renvovex.feature.homev2.productfilterdialog.ProductFilterArg;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ShowProductFilterDialog2 extends HomeEvent {
    @NotNull
    public final ProductFilterArg arg;

    public ShowProductFilterDialog2(@NotNull ProductFilterArg arg) {
        this.arg = arg;
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ShowProductFilterDialog2)) {
            return false;
        } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.arg, ((ShowProductFilterDialog2) other).arg)) {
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
        return "ShowProductFilterDialog(arg=" + this.arg + ")";
    }
}
