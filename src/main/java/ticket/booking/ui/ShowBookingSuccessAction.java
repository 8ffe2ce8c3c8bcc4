/*
 * Navigation directions for the booking-success destination: getActionId returns the fixed action
 * id, and getArguments puts userName into a Bundle under the key userName. Equality and hashCode
 * depend only on userName.
 */
package ticket.booking.ui;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavDirections;
import strings.StringUtils;

public final class ShowBookingSuccessAction implements NavDirections {
   public final int actionId;
   public final String userName;

   public ShowBookingSuccessAction(String userName) {
      this.userName = userName;
      // Every instance has the same action id, so equals and hashCode leave it out.
      this.actionId = 2131362598;
   }

   @Override
   public int getActionId() {
      return this.actionId;
   }

   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof ShowBookingSuccessAction)) {
         return false;
      } else {
         ShowBookingSuccessAction action = (ShowBookingSuccessAction)other;
         // areEqual accepts a null userName on either side.
         return Intrinsics.areEqual(this.userName, action.userName);
      }
   }

   public Bundle getArguments() {
      Bundle bundle = new Bundle();
      bundle.putString("userName", this.userName);
      return bundle;
   }

   public int hashCode() {
      // A null userName makes this throw NullPointerException, even though equals handles null.
      return this.userName.hashCode();
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("ShowBookingSuccessDialog(userName=");
      return StringUtils.appendStringClosing(builder, this.userName, ')');
   }
}
