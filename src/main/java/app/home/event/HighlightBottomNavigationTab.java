/*
 * Home effect wrapping one non-null HighlightResource; equality, hash code and string form all
 * delegate to that resource, so two tabs with equal resources compare equal.
 */
package app.home.event;

import kotlin.jvm.internal.Intrinsics;

public final class HighlightBottomNavigationTab extends HomeEffect {
  public final HighlightResource highlightResource;

  /**
   * The null check runs before assignment, which is what lets hashCode call
   * highlightResource.hashCode() without a guard.
   */
  public HighlightBottomNavigationTab(HighlightResource highlightResource2) {
    Intrinsics.checkNotNullParameter(highlightResource2, "highlightResource");
    this.highlightResource = highlightResource2;
  }

  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof HighlightBottomNavigationTab)) {
      return false;
    }
    if (!Intrinsics.areEqual((Object) this.highlightResource, (Object) ((HighlightBottomNavigationTab) obj).highlightResource)) {
      return false;
    }
    return true;
  }

  public final int hashCode() {
    return this.highlightResource.hashCode();
  }

  public final String toString() {
    return "HighlightBottomNavigationTab(highlightResource=" + this.highlightResource + ")";
  }
}
