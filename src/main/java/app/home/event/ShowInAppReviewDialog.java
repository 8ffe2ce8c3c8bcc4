/*
 * Data-free home effect reached through INSTANCE; equals is true for every instance of the class,
 * consistent with its fixed hash code.
 */
package app.home.event;

public final class ShowInAppReviewDialog extends HomeEffect {
  public static final ShowInAppReviewDialog INSTANCE = new ShowInAppReviewDialog();

  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj instanceof ShowInAppReviewDialog) {
      return true;
    }
    return false;
  }

  public final int hashCode() {
    return 1347884525;
  }

  public final String toString() {
    return "ShowInAppReviewDialog";
  }
}
