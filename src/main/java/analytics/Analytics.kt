package analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The app's analytics events, sent to Firebase Analytics. An event name may hold spaces ("adventure
 * started"); Firebase accepts only letters, digits and underscores, so spaces become underscores.
 * Parameters come as a Bundle or as a map of names to values; null means none.
 */
class Analytics(val firebaseAnalytics: FirebaseAnalytics) {

    fun logEvent(params: Any?, name: String) {
        val bundle = when (params) {
            is Bundle -> params
            is Map<*, *> -> Bundle().apply { params.forEach { (key, value) -> putString(key.toString(), value?.toString()) } }
            else -> null
        }
        firebaseAnalytics.logEvent(name.replace(' ', '_'), bundle)
    }

    fun track(params: Any?, name: String) = logEvent(params, name)

    fun log(params: Any?, name: String) = logEvent(params, name)

    companion object {
        /**
         * The finished adventure's duration, given as the bucket of hours it falls in, e.g.
         * 12 to 24.
         */
        @JvmStatic
        fun trackDuration(analytics: Analytics, durationMillis: Long, destinationName: String, fromHours: Int, toHours: Int) {
            val bucket = if (toHours == Int.MAX_VALUE) "$fromHours+" else "$fromHours-$toHours"
            analytics.logEvent(
                mapOf("destination_name" to destinationName, "duration_hours" to bucket, "duration_millis" to durationMillis),
                "adventure finished"
            )
        }
    }
}

/** The same tracker under the name some callers use. */
typealias AnalyticTracker = Analytics
