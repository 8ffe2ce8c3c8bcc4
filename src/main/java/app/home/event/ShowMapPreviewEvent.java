/*
 * Home event asking for a map preview of a destination; the destination id is required non-null
 * while the token may be null.
 */
package app.home.event;

import kotlin.jvm.internal.Intrinsics;
import strings.StringUtils;

public final class ShowMapPreviewEvent extends HomeEvent {
  public final String destinationId;

  public final String token;

  public ShowMapPreviewEvent(String str, String str2) {
    // Only destinationId is checked; a null token is allowed and is handled by both equals and
    // hashCode.
    Intrinsics.checkNotNullParameter(str, "destinationId");
    this.destinationId = str;
    this.token = str2;
  }

  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof ShowMapPreviewEvent)) {
      return false;
    }
    ShowMapPreviewEvent showMapPreviewEvent = (ShowMapPreviewEvent) obj;
    if (!Intrinsics.areEqual((Object) this.destinationId, (Object) showMapPreviewEvent.destinationId) || !Intrinsics.areEqual((Object) this.token, (Object) showMapPreviewEvent.token)) {
      return false;
    }
    return true;
  }

  public final int hashCode() {
    // A null token contributes 0, so destination "a" with no token hashes to 97 * 31 = 3007.
    return (this.token == null ? 0 : this.token.hashCode()) + (this.destinationId.hashCode() * 31);
  }

  public final String toString() {
    // The printed prefix ShowMapPreview is the same one ShowMapPreviewAction uses.
    return StringUtils.appendValueAndClose(new StringBuilder("ShowMapPreview(destinationId=").append(this.destinationId).append(", token="), this.token, ')');
  }
}
