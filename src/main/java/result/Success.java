/*
 * Result state for a finished operation; its toString is always the fixed text SUCCESS.
 */
package result;

import state.ResultState;

public final class Success extends ResultState {
   public String toString() {
      return "SUCCESS";
   }
}
