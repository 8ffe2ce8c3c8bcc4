/*
 * Collects cleared-listeners for a view model's retained lifecycle and calls onCleared on each
 * from closeAll(), which throws unless run on the main thread.
 */
package hilt.viewmodel;

import dagger.hilt.android.lifecycle.RetainedLifecycle;

import flow.FlowUtils;

import android.os.Looper;

import java.util.HashSet;
import java.util.Iterator;

public final class CloseableRegistry {
  public final HashSet closeables = new HashSet<>();

  public final void closeAll() {
    // The main thread is looked up once and cached.
    if (FlowUtils.mainThread == null) {
      FlowUtils.mainThread = Looper.getMainLooper().getThread();
    }
    if (Thread.currentThread() != FlowUtils.mainThread) {
      throw new IllegalStateException("Must be called on the Main thread.");
    }
    // HashSet iteration order is unspecified, and every element must be an OnClearedListener or
    // the cast throws.
    Iterator iterator = closeables.iterator();
    while (iterator.hasNext()) {
      ((RetainedLifecycle.OnClearedListener) iterator.next()).onCleared();
    }
  }
}
