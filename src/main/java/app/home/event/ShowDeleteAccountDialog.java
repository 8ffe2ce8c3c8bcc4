/*
 * Field-less home event exposed as INSTANCE; because it carries no data, all instances are equal
 * and return the same fixed hash code.
 */
package app.home.event;

public final class ShowDeleteAccountDialog extends HomeEvent {
  public static final ShowDeleteAccountDialog INSTANCE = new ShowDeleteAccountDialog();

  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj instanceof ShowDeleteAccountDialog) {
      return true;
    }
    return false;
  }

  public final int hashCode() {
    return 993490450;
  }

  public final String toString() {
    return "ShowDeleteAccountDialog";
  }
}
