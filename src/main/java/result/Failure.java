/*
 * Result state for a failed operation that holds its Throwable cause; toString prints FAILURE
 * (message), and a null message appears as the text null.
 */
package result;

import state.ResultState;

public final class Failure extends ResultState {
   public final Throwable cause;

   public Failure(Throwable cause) {
      this.cause = cause;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("FAILURE (");
      builder.append(this.cause.getMessage());
      builder.append(')');
      return builder.toString();
   }
}
