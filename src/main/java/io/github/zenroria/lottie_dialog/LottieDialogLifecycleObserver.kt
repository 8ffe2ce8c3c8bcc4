/*
 * When the owner is destroyed, this dismisses the owner's dialog through DialogRegistry, then
 * unregisters itself from the lifecycle and from the registry's observers map.
 */
package io.github.zenroria.lottie_dialog

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class LottieDialogLifecycleObserver(val owner: LifecycleOwner) : DefaultLifecycleObserver {

    override fun onDestroy(owner: LifecycleOwner) {
        DialogRegistry.dismissDialog(this.owner, "")
        this.owner.lifecycle.removeObserver(this)
        // The stored owner is used here, not the callback parameter.
        DialogRegistry.observers.remove(this.owner)
    }

}
