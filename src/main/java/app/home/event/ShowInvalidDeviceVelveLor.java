/*
 * Home event holding an InvalidDeviceArg; equals, hashCode and toString all derive from that
 * single argument, so two events with equal args behave the same as map keys.
 */
package app.home.event;

import app.renvovex.feature.homev2.velvelor.invaliddevice.InvalidDeviceArg;
import kotlin.jvm.internal.Intrinsics;

public final class ShowInvalidDeviceVelveLor extends HomeEvent {
  public final InvalidDeviceArg arg;

  public ShowInvalidDeviceVelveLor(InvalidDeviceArg invalidDeviceArg) {
    this.arg = invalidDeviceArg;
  }

  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof ShowInvalidDeviceVelveLor)) {
      return false;
    }
    if (!Intrinsics.areEqual((Object) this.arg, (Object) ((ShowInvalidDeviceVelveLor) obj).arg)) {
      return false;
    }
    return true;
  }

  public final int hashCode() {
    // The hash is the arg's own hash with no extra mixing, matching an equals that compares only
    // the arg.
    return this.arg.hashCode();
  }

  public final String toString() {
    return "ShowInvalidDeviceVelveLor(arg=" + this.arg + ")";
  }
}
