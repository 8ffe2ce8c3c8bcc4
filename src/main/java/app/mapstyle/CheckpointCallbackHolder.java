/*
 * Keeps one MapFragmentAction2 as a no-argument callback for later use.
 */
package app.mapstyle;

import kotlin.jvm.functions.Function0;

public final class CheckpointCallbackHolder {
  public final Function0 callback;

  public CheckpointCallbackHolder(MapFragmentAction2 callback) {

    this.callback = callback;
  }
}
