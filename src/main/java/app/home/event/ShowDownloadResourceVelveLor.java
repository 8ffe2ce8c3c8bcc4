/*
 * Home event carrying a DownloadResourceArg; equality uses the null-safe Intrinsics.areEqual on
 * that argument, while hashCode and toString use it directly.
 */
package app.home.event;

import app.renvovex.feature.homev2.velvelor.downloadresource.DownloadResourceArg;
import kotlin.jvm.internal.Intrinsics;

public final class ShowDownloadResourceVelveLor extends HomeEvent {
  public final DownloadResourceArg arg;

  public ShowDownloadResourceVelveLor(DownloadResourceArg downloadResourceArg) {
    this.arg = downloadResourceArg;
  }

  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof ShowDownloadResourceVelveLor)) {
      return false;
    }
    if (!Intrinsics.areEqual((Object) this.arg, (Object) ((ShowDownloadResourceVelveLor) obj).arg)) {
      return false;
    }
    return true;
  }

  public final int hashCode() {
    // The hash is the arg's own hash, so two events with args that are equal under the arg's
    // equals hash alike.
    return this.arg.hashCode();
  }

  public final String toString() {
    return "ShowDownloadResourceVelveLor(arg=" + this.arg + ")";
  }
}
