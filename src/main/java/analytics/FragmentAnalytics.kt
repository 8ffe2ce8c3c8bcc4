package analytics

import androidx.fragment.app.Fragment
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Logs [name] with [params] to the analytics of the fragment's app (app/actions/DispatchLambda
 * logs the error-dialog dismissals of fragments and dialogs with it).
 */
fun logEvent(params: Map<String, Any?>?, fragment: Fragment, name: String) {
    Analytics(FirebaseAnalytics.getInstance(fragment.requireContext())).logEvent(params, name)
}
