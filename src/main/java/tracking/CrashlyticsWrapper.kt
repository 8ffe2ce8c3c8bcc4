package tracking

import com.google.firebase.crashlytics.FirebaseCrashlytics

/** Records the app's non-fatal errors and the signed-in user with Firebase Crashlytics. */
class CrashlyticsWrapper(val crashlytics: FirebaseCrashlytics) {

    fun recordException(throwable: Throwable) {
        crashlytics.recordException(throwable)
    }

    fun record(throwable: Throwable) = recordException(throwable)

    fun report(throwable: Throwable) = recordException(throwable)

    /** Records the error and gives it back, for the error state a flow emits next. */
    fun log(throwable: Throwable): Throwable {
        recordException(throwable)
        return throwable
    }

    /** A message kept with the next recorded error. */
    fun logErrorMessage(message: String) {
        crashlytics.log(message)
    }

    fun setUserId(userId: String) {
        crashlytics.setUserId(userId)
    }

    fun setUserIdentifier(userId: String) = setUserId(userId)
}
