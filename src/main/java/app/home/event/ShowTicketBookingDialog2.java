/*
 * A HomeEvent carrying a TicketBookingDialogArg. equals, hashCode and toString all delegate to
 * that single argument, so events with equal args compare equal.
 */
package app.home.event;

import app.renvovex.feature.homev2.ticketbookingdialog.model.TicketBookingDialogArg;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ShowTicketBookingDialog2 extends HomeEvent {
    @NotNull
    public final TicketBookingDialogArg arg;

    public ShowTicketBookingDialog2(@NotNull TicketBookingDialogArg arg) {
        this.arg = arg;
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ShowTicketBookingDialog2)) {
            return false;
        } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.arg, ((ShowTicketBookingDialog2) other).arg)) {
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
        return "ShowTicketBookingDialog(arg=" + this.arg + ")";
    }
}
