/*
 * A HomeEvent carrying one PlannedAdventureArg. equals and hashCode delegate entirely to that
 * argument, so two events with equal args are interchangeable.
 */
package app.home.event;

import app.renvovex.feature.homev2.velvelor.planned.PlannedAdventureArg;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ShowPlannedVelveLor2 extends HomeEvent {
    @NotNull
    public final PlannedAdventureArg arg;

    public ShowPlannedVelveLor2(@NotNull PlannedAdventureArg arg) {
        this.arg = arg;
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ShowPlannedVelveLor2)) {
            return false;
        } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.arg, ((ShowPlannedVelveLor2) other).arg)) {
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
        // The printed name is ShowPlannedVelveLor, without the trailing 2 of the class name.
        return "ShowPlannedVelveLor(arg=" + this.arg + ")";
    }
}
