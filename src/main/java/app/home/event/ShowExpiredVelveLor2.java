/*
 * Home event wrapping an ExpiredAdventureArg; it equals another exactly when the args are equal by
 * Intrinsics.areEqual, and it is hashed from that arg alone.
 */
package app.home.event;

import app.renvovex.feature.homev2.velvelor.expired.ExpiredAdventureArg;
import kotlin.jvm.internal.Intrinsics;

public final class ShowExpiredVelveLor2 extends HomeEvent {
  public final ExpiredAdventureArg arg;

  public ShowExpiredVelveLor2(ExpiredAdventureArg expiredAdventureArg) {
    this.arg = expiredAdventureArg;
  }

  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof ShowExpiredVelveLor2)) {
      return false;
    }
    if (!Intrinsics.areEqual((Object) this.arg, (Object) ((ShowExpiredVelveLor2) obj).arg)) {
      return false;
    }
    return true;
  }

  public final int hashCode() {
    return this.arg.hashCode();
  }

  public final String toString() {
    // The printed name leaves off the trailing 2 of the class name.
    return "ShowExpiredVelveLor(arg=" + this.arg + ")";
  }
}
