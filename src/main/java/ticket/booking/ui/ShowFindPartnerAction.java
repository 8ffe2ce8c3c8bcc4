/*
 * Navigation directions for the find-partner destination, carrying a destination name and a
 * minimum count. getArguments stores them as the string destinationName and the int minCount. Two
 * actions are equal when both fields match. hashCode combines the same two fields, so equal
 * actions get equal hashes.
 */
package ticket.booking.ui;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavDirections;
import strings.StringUtils;

public final class ShowFindPartnerAction implements NavDirections {
   public final int actionId;
   public final String destinationName;
   public final int minCount;

   public ShowFindPartnerAction(String destinationName, int minCount) {
      this.destinationName = destinationName;
      this.minCount = minCount;
      // Every instance has the same action id, so equals and hashCode ignore it.
      this.actionId = 2131362606;
   }

   @Override
   public int getActionId() {
      return this.actionId;
   }

   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof ShowFindPartnerAction)) {
         return false;
      } else {
         ShowFindPartnerAction action = (ShowFindPartnerAction)other;
         String otherName = action.destinationName;
         // areEqual tolerates a null name on either side, and the count is checked only after the
         // names match.
         if(!Intrinsics.areEqual(this.destinationName, otherName)) {
            return false;
         } else if(this.minCount != action.minCount) {
            return false;
         } else {
            return true;
         }
      }
   }

   public Bundle getArguments() {
      Bundle bundle = new Bundle();
      bundle.putString("destinationName", this.destinationName);
      bundle.putInt("minCount", this.minCount);
      return bundle;
   }

   public int hashCode() {
      // The value is 31 × name hash + minCount, with int overflow wrapping; a name hash of 10 and
      // minCount 3 give 313. A null destinationName throws here.
      return Integer.hashCode(this.minCount) + this.destinationName.hashCode() * 31;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("ShowFindPartnerDialog(destinationName=");
      builder.append(this.destinationName);
      builder.append(", minCount=");
      return StringUtils.appendIntClosing(builder, this.minCount, ')');
   }
}
