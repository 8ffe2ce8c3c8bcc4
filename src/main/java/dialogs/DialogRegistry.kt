package dialogs

import android.app.Dialog
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** The Lottie dialogs shown per lifecycle owner, by tag, and the observer that closes them with it. */
object DialogRegistry {
    val dialogs = HashMap<LifecycleOwner, MutableMap<String, Dialog>>()
    val observers = HashMap<LifecycleOwner, DefaultLifecycleObserver>()

    /** Dismisses and forgets the owner's dialog with this tag; an empty tag means all of its dialogs. */
    fun dismissDialog(owner: LifecycleOwner, tag: String) {
        val shown = dialogs[owner] ?: return
        val closing = if (tag.isEmpty()) shown.keys.toList() else listOf(tag)
        for (key in closing) shown.remove(key)?.dismiss()
        if (shown.isEmpty()) dialogs.remove(owner)
    }
}
