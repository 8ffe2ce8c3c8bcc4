package util

import android.content.pm.ApplicationInfo
import android.view.WindowManager
import androidx.fragment.app.DialogFragment

/** Keeps the screen on while the dialog shows, except in debuggable builds. */
fun keepScreenOnIfNotDebug(fragment: DialogFragment) {
    val debuggable = (fragment.requireContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
    if (!debuggable) {
        fragment.dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}
