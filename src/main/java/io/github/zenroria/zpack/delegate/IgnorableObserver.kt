/*
 * A lifecycle observer that, when its owner is destroyed, logs itself and then removes itself from
 * every collection in IgnorableObserverRegistry.observers.
 */
package io.github.zenroria.zpack.delegate

import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import observers.IgnorableObserverRegistry

class IgnorableObserver : DefaultLifecycleObserver {

    override fun onStop(owner: LifecycleOwner) {
        if (Lifecycle.Event.ON_STOP == null) removeObserver()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        removeObserver()
    }

    fun removeObserver() {
        Log.d("IgnorableObserver", "observer removed: $this")
        // Removal runs against every map value, so the observer leaves each collection that
        // contains it.
        IgnorableObserverRegistry.observers.values.forEach { it.remove(this) }
    }

}
