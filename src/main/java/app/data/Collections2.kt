package app.data

import app.renvovex.AppGlobals
import java.util.concurrent.TimeUnit

/**
 * Runs a keyed task at most once per period: the last time each key was marked is kept in the
 * store MDPL builds at start (AppGlobals.instance), and the keys marked in this process in
 * AppGlobals.pendingItems.
 */
object Collections2 {
    /** True while key was marked less than one unit (a day for DAYS) ago. */
    @JvmStatic
    fun isThrottled(key: String, unit: TimeUnit): Boolean {
        val lastRun = AppGlobals.instance?.cache?.get(key) ?: return false
        return System.currentTimeMillis() - lastRun < unit.toMillis(1)
    }

    /** Records that the task under key has just run. */
    @JvmStatic
    fun markExecuted(key: String) {
        val store = AppGlobals.instance ?: return
        val now = System.currentTimeMillis()
        store.cache[key] = now
        store.preferences.edit().putLong(key, now).apply()
        AppGlobals.pendingItems?.add(key)
    }

    /**
     * Called by the download dialog's state collector (velvelor DownloadStateCollector) before it
     * resets the dialog's buttons on STARTING and COMPLETED. No body survives in the first commit
     * and the collector uses no result of it, so it does nothing here (GUESS).
     */
    @JvmStatic
    fun sync(dialog: androidx.fragment.app.Fragment) = Unit
}
