/*
 * Navigation directions for the map preview: a fixed action id plus a destination id and a map
 * token, which getArguments packs into a Bundle. Equality, hashing and printing use the two
 * strings.
 */
package app.home.event;

import android.os.Bundle;
import androidx.navigation.NavDirections;
import kotlin.jvm.internal.Intrinsics;
import strings.StringUtils;

public final class ShowMapPreviewAction implements NavDirections {
  /**
   * actionId is the same constant for every instance and takes no part in equals or hashCode.
   */
  public final int actionId = 2131362610;

  public final String destinationId;

  public final String mapToken;

  public ShowMapPreviewAction(String str, String str2) {
    this.destinationId = str;
    this.mapToken = str2;
  }

  public final int getActionId() {
    return this.actionId;
  }

  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof ShowMapPreviewAction)) {
      return false;
    }
    ShowMapPreviewAction showMapPreviewAction = (ShowMapPreviewAction) obj;
    if (!Intrinsics.areEqual((Object) this.destinationId, (Object) showMapPreviewAction.destinationId) || !Intrinsics.areEqual((Object) this.mapToken, (Object) showMapPreviewAction.mapToken)) {
      return false;
    }
    return true;
  }

  public final int hashCode() {
    return this.mapToken.hashCode() + (this.destinationId.hashCode() * 31);
  }

  public final String toString() {
    return StringUtils.appendValueAndClose(new StringBuilder("ShowMapPreview(destinationId=").append(this.destinationId).append(", mapToken="), this.mapToken, ')');
  }

  public final Bundle getArguments() {
    Bundle bundle = new Bundle();
    // The destination must read its arguments under the keys "destinationId" and "mapToken", so
    // renaming a key here breaks the lookup there.
    bundle.putString("destinationId", this.destinationId);
    bundle.putString("mapToken", this.mapToken);
    return bundle;
  }
}
