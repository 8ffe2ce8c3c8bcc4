/*
 * A stateless HomeEvent with no fields. Any two instances are equal, share one constant hash and
 * print as the class name, so INSTANCE alone is enough to emit and match this event.
 */
package app.home.event;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ShowNewTicketBookingUnavailableDialog extends HomeEvent {
   @NotNull
   public static final ShowNewTicketBookingUnavailableDialog INSTANCE = new ShowNewTicketBookingUnavailableDialog();

   public boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      } else {
         return other instanceof ShowNewTicketBookingUnavailableDialog;
      }
   }

   public int hashCode() {
      return 1852448115;
   }

   @NotNull
   public String toString() {
      return "ShowNewTicketBookingUnavailableDialog";
   }
}
