package app.data

import android.content.Context
import app.renvovex.AppGlobals

/**
 * Things shown once (dialogs, highlights): a key is set when it was shown, in the application's
 * preferences "home_shown_flags".
 */
object FlagStore {
    private const val PREFERENCES = "home_shown_flags"

    private fun preferences() =
        AppGlobals.instance?.application?.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    /** True once [key] was set; [default] while no preferences are reachable. */
    @JvmStatic
    @JvmOverloads
    fun hasFlag(key: String, default: Boolean = false): Boolean =
        preferences()?.getBoolean(key, false) ?: default

    @JvmStatic
    fun setFlag(key: String) {
        preferences()?.edit()?.putBoolean(key, true)?.apply()
    }
}
