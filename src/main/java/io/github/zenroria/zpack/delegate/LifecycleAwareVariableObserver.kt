package io.github.zenroria.zpack.delegate

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Only onDestroy is overridden; other callbacks keep their empty defaults.
 */
class LifecycleAwareVariableObserver : DefaultLifecycleObserver {

    // Always fails with a NullPointerException once the owner is destroyed.
    override fun onDestroy(owner: LifecycleOwner) {
        throw NullPointerException()
    }

}
