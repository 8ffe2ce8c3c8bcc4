package app.renvovex

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

/**
 * Process-wide values MDPL sets in onCreate: the content builder and lookup of the application,
 * the list of items waiting to be handled, and when the installed package was last updated.
 */
object AppGlobals {
    @JvmField
    var instance: ContentBuilder? = null

    @JvmField
    var lookupContinuation: LookupContinuationE? = null

    @JvmField
    var pendingItems: ArrayList<Any>? = null

    @JvmField
    var lastUpdateTime: Long = 0L
}

/**
 * Last-run times by key (app.data.Collections2's throttle), kept in memory and in the
 * application's SharedPreferences.
 */
class ContentBuilder(val application: Application) {
    @JvmField
    val preferences: SharedPreferences = application.getSharedPreferences("PersistedMapTagLastSeenMap", Context.MODE_PRIVATE)

    @JvmField
    val cache: MutableMap<String, Long> = preferences.all.entries
        .filter { it.value is Long }
        .associateTo(HashMap()) { it.key to it.value as Long }
}

/** Looks things up against the application it was created for. */
class LookupContinuationE(val application: Application)
