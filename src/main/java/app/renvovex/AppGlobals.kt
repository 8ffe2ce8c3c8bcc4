package app.renvovex

import android.app.Application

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

/** Builds content against the application it was created for. */
class ContentBuilder(val application: Application)

/** Looks things up against the application it was created for. */
class LookupContinuationE(val application: Application)
