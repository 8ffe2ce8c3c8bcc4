/*
 * A HomeEvent carrying a WelbeTraArg. equals, hashCode and toString delegate entirely to that
 * argument, so events with equal args are interchangeable.
 */
package app.home.event;

import app.renvovex.feature.homev2.velvelor.ready.WelbeTraArg;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ShowWelbeTraDialog2 extends HomeEvent {
    @NotNull
    public final WelbeTraArg arg;

    public ShowWelbeTraDialog2(@NotNull WelbeTraArg arg) {
        this.arg = arg;
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ShowWelbeTraDialog2)) {
            return false;
        } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.arg, ((ShowWelbeTraDialog2) other).arg)) {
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
        return "ShowWelbeTraDialog(arg=" + this.arg + ")";
    }
}
