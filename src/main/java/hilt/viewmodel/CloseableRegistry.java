package hilt.viewmodel;

import dagger.hilt.android.internal.ThreadUtil;
import dagger.hilt.android.lifecycle.RetainedLifecycle;

import java.util.HashSet;
import java.util.Iterator;

public final class CloseableRegistry {
  public final HashSet closeables = new HashSet<>();

  /**
   * Must run on the main thread; calls from any other thread throw IllegalStateException.
   */
  public final void closeAll() {
    // The main thread is looked up once and cached.
    ThreadUtil.ensureMainThread();
    Iterator iterator = closeables.iterator();
    while (iterator.hasNext()) {
      ((RetainedLifecycle.OnClearedListener) iterator.next()).onCleared();
    }
  }
}
