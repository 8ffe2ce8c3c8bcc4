// Stand-in for the Lottie dialog library (io.github.zenroria.lottie_dialog), for this rebuild: a small
// working replacement built on the served Lottie view and AppCompat/Material dialogs.
package io.github.zenroria.lottie_dialog

import android.app.Dialog
import android.content.DialogInterface
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/** Shows the dialogs the factories build, tied to the lifecycle of their owner. */
object DialogPresenter {
    /**
     * Shows the dialog for the owner under a tag and an id. A dialog of the owner with the same tag
     * and id that is still showing stays, and this one is not shown. The dialog is closed when the
     * owner is destroyed; once it goes away, onDismiss runs.
     */
    @JvmStatic
    fun show(owner: LifecycleOwner, dialog: Dialog, tag: String, onDismiss: ((DialogInterface) -> Any?)?, id: Int) {
        if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) return
        val byTag = DialogRegistry.dialogs.getOrPut(owner) { HashMap() }
        val byId = byTag.getOrPut(tag) { HashMap() }
        if (byId[id]?.isShowing == true) return
        byId[id] = dialog
        if (owner !in DialogRegistry.observers) {
            val observer = LottieDialogLifecycleObserver(owner)
            DialogRegistry.observers[owner] = observer
            owner.lifecycle.addObserver(observer)
        }
        dialog.setOnDismissListener {
            DialogRegistry.remove(owner, tag, id, dialog)
            onDismiss?.invoke(it)
        }
        dialog.show()
    }
}
