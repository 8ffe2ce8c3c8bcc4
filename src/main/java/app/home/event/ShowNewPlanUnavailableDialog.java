/*
 * A stateless HomeEvent used through its INSTANCE singleton. equals accepts any object of this
 * class, hashCode is a fixed constant and toString returns the class name, so any instance
 * compares equal to INSTANCE.
 */
package app.home.event;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ShowNewPlanUnavailableDialog extends HomeEvent {
   @NotNull
   public static final ShowNewPlanUnavailableDialog INSTANCE = new ShowNewPlanUnavailableDialog();

   public boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      } else {
         return other instanceof ShowNewPlanUnavailableDialog;
      }
   }

   public int hashCode() {
      return 409580711;
   }

   @NotNull
   public String toString() {
      return "ShowNewPlanUnavailableDialog";
   }
}
