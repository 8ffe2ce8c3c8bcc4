/*
 * Result state for work that is still running; its toString is always the fixed text IN_PROGRESS.
 */
package result;

import state.ResultState;

public final class InProgress extends ResultState {
   public String toString() {
      return "IN_PROGRESS";
   }
}
