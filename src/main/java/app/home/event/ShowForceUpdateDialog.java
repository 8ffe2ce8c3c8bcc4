/*
 * Home effect with no data, used as the shared INSTANCE; any instance equals any other and all
 * report one constant hash code.
 */
package app.home.event;

public final class ShowForceUpdateDialog extends HomeEffect {
  public static final ShowForceUpdateDialog INSTANCE = new ShowForceUpdateDialog();

  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj instanceof ShowForceUpdateDialog) {
      return true;
    }
    return false;
  }

  public final int hashCode() {
    return -962407347;
  }

  public final String toString() {
    return "ShowForceUpdateDialog";
  }
}
