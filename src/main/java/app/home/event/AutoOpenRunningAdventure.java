/*
 * Immutable effect value carrying an adventure id and a destination id, both required non-null,
 * and compared, hashed and printed by those two fields only.
 */
package app.home.event;

import kotlin.jvm.internal.Intrinsics;
import strings.StringUtils;

public final class AutoOpenRunningAdventure extends HomeEffect {
  public final String adventureId;

  public final String destinationId;

  /**
   * Both ids are checked for null before any field is set, so a null argument fails here and
   * equals and hashCode can use the fields without guards.
   */
  public AutoOpenRunningAdventure(String str, String str2) {
    Intrinsics.checkNotNullParameter(str, "adventureId");
    Intrinsics.checkNotNullParameter(str2, "destinationId");
    this.adventureId = str;
    this.destinationId = str2;
  }

  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof AutoOpenRunningAdventure)) {
      return false;
    }
    AutoOpenRunningAdventure autoOpenRunningAdventure = (AutoOpenRunningAdventure) obj;
    if (!Intrinsics.areEqual((Object) this.adventureId, (Object) autoOpenRunningAdventure.adventureId) || !Intrinsics.areEqual((Object) this.destinationId, (Object) autoOpenRunningAdventure.destinationId)) {
      return false;
    }
    return true;
  }

  public final int hashCode() {
    // Example: adventureId "a" (hash 97) and destinationId "b" (hash 98) give 97 * 31 + 98 = 3105.
    return this.destinationId.hashCode() + (this.adventureId.hashCode() * 31);
  }

  public final String toString() {
    StringBuilder sb = new StringBuilder("AutoOpenRunningAdventure(adventureId=");
    sb.append(this.adventureId);
    sb.append(", destinationId=");
    return StringUtils.appendValueAndClose(sb, this.destinationId, ')');
  }
}
