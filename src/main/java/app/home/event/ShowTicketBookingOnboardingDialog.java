/*
 * A field-free HomeEvent reached through INSTANCE. Every instance equals every other, shares one
 * constant hash and prints as the class name.
 */
package app.home.event;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ShowTicketBookingOnboardingDialog extends HomeEvent {
   @NotNull
   public static final ShowTicketBookingOnboardingDialog INSTANCE = new ShowTicketBookingOnboardingDialog();

   public boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      } else {
         return other instanceof ShowTicketBookingOnboardingDialog;
      }
   }

   public int hashCode() {
      return -1167677640;
   }

   @NotNull
   public String toString() {
      return "ShowTicketBookingOnboardingDialog";
   }
}
