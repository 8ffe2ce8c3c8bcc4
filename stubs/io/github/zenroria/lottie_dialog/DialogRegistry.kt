// Stand-in for the Lottie dialog library (io.github.zenroria.lottie_dialog), for this rebuild: a small
// working replacement built on the served Lottie view and AppCompat/Material dialogs.
package io.github.zenroria.lottie_dialog

import android.app.Dialog
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * The dialogs shown per lifecycle owner, by tag and id, and the observer that closes them with it.
 */
object DialogRegistry {
    val dialogs = HashMap<LifecycleOwner, MutableMap<String, MutableMap<Int, Dialog>>>()
    val observers = HashMap<LifecycleOwner, DefaultLifecycleObserver>()

    /** Dismisses and forgets the owner's dialogs with this tag; an empty tag means all of its dialogs. */
    fun dismissDialog(owner: LifecycleOwner, tag: String) {
        val shown = dialogs[owner] ?: return
        val closing = if (tag.isEmpty()) shown.keys.toList() else listOf(tag)
        for (key in closing) shown.remove(key)?.values?.toList()?.forEach { it.dismiss() }
        if (shown.isEmpty()) dialogs.remove(owner)
    }

    /** Forgets one dialog once it has been dismissed. */
    internal fun remove(owner: LifecycleOwner, tag: String, id: Int, dialog: Dialog) {
        val shown = dialogs[owner] ?: return
        val byId = shown[tag] ?: return
        if (byId[id] === dialog) byId.remove(id)
        if (byId.isEmpty()) shown.remove(tag)
        if (shown.isEmpty()) dialogs.remove(owner)
    }
}
