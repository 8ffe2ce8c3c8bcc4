/*
 * Home event carrying the adventure id and destination id of a running adventure; both are
 * required and together define equality, hash code and string form.
 */
package app.home.event;

import kotlin.jvm.internal.Intrinsics;
import strings.StringUtils;

public final class OpenRunningAdventure extends HomeEvent {
  public final String adventureId;

  public final String destinationId;

  /**
   * Each id is checked non-null before either field is set, so a bad second argument still fails
   * before construction completes.
   */
  public OpenRunningAdventure(String str, String str2) {
    Intrinsics.checkNotNullParameter(str, "adventureId");
    Intrinsics.checkNotNullParameter(str2, "destinationId");
    this.adventureId = str;
    this.destinationId = str2;
  }

  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof OpenRunningAdventure)) {
      return false;
    }
    OpenRunningAdventure openRunningAdventure = (OpenRunningAdventure) obj;
    if (!Intrinsics.areEqual((Object) this.adventureId, (Object) openRunningAdventure.adventureId) || !Intrinsics.areEqual((Object) this.destinationId, (Object) openRunningAdventure.destinationId)) {
      return false;
    }
    return true;
  }

  public final int hashCode() {
    // The adventure id is weighted by 31 and the destination id added, so the same two ids in
    // swapped positions usually hash differently.
    return this.destinationId.hashCode() + (this.adventureId.hashCode() * 31);
  }

  public final String toString() {
    StringBuilder sb = new StringBuilder("OpenRunningAdventure(adventureId=");
    sb.append(this.adventureId);
    sb.append(", destinationId=");
    return StringUtils.appendValueAndClose(sb, this.destinationId, ')');
  }
}
