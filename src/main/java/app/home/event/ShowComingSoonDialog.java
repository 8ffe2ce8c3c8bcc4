/*
 * Stateless home event used through the single INSTANCE; equals accepts any instance of the class,
 * matching its constant hash code.
 */
package app.home.event;

public final class ShowComingSoonDialog extends HomeEvent {
  public static final ShowComingSoonDialog INSTANCE = new ShowComingSoonDialog();

  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj instanceof ShowComingSoonDialog) {
      return true;
    }
    return false;
  }

  public final int hashCode() {
    return -1470721828;
  }

  public final String toString() {
    return "ShowComingSoonDialog";
  }
}
