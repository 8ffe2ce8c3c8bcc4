/*
 * Value holding a view id, title and description resource ids and a tag for a highlight. The
 * no-argument constructor is the only constructor and sets all four to fixed values, so every
 * instance equals every other and shares one hash code.
 */
package app.home.event;

import kotlin.jvm.internal.Intrinsics;
import strings.StringUtils;

public final class HighlightResource {
  public final int descriptionRes;

  public final int titleRes;

  public final String tag;

  public final int viewId;

  public HighlightResource() {
    this.viewId = 2131362709;
    this.titleRes = 2132017515;
    this.descriptionRes = 2132017514;
    this.tag = "home_highlight_ticket_menu";
  }

  /** The highlighted menu item's id (viewId). */
  public final int getItemId() {
    return this.viewId;
  }

  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof HighlightResource)) {
      return false;
    }
    HighlightResource highlightResource = (HighlightResource) obj;
    // The three ints are compared with == first; the tag is compared with the null-safe
    // Intrinsics.areEqual only if all three match.
    if (this.viewId != highlightResource.viewId) {
      return false;
    }
    if (this.titleRes != highlightResource.titleRes) {
      return false;
    }
    if (this.descriptionRes != highlightResource.descriptionRes) {
      return false;
    }
    if (!Intrinsics.areEqual((Object) this.tag, (Object) highlightResource.tag)) {
      return false;
    }
    return true;
  }

  public final int hashCode() {
    // The ints are folded in viewId, titleRes, descriptionRes order through
    // StringUtils.combineHash with 31 as the last argument, and the tag hash is added at the end.
    return this.tag.hashCode() + StringUtils.combineHash(this.descriptionRes, StringUtils.combineHash(this.titleRes, Integer.hashCode(this.viewId) * 31, 31), 31);
  }

  public final String toString() {
    // The printed prefix is ViewHighlightResource, not the class name.
    StringBuilder sb = new StringBuilder("ViewHighlightResource(viewId=");
    sb.append(this.viewId);
    sb.append(", titleRes=");
    sb.append(this.titleRes);
    sb.append(", descriptionRes=");
    sb.append(this.descriptionRes);
    sb.append(", tag=");
    return StringUtils.appendValueAndClose(sb, this.tag, ')');
  }
}
