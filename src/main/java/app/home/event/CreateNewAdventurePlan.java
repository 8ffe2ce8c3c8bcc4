/*
 * Stateless home event with one shared INSTANCE; every instance equals every other, so the fixed
 * hashCode stays consistent with equals.
 */
package app.home.event;

public final class CreateNewAdventurePlan extends HomeEvent {
  public static final CreateNewAdventurePlan INSTANCE = new CreateNewAdventurePlan();

  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj instanceof CreateNewAdventurePlan) {
      return true;
    }
    return false;
  }

  public final int hashCode() {
    return -1343517008;
  }

  public final String toString() {
    return "CreateNewAdventurePlan";
  }
}
