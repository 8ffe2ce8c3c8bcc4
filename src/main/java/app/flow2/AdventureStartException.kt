package app.flow2

/**
 * The app's own failure: the dialogs map each subclass to a message. Repositories turn any other
 * throwable into one with ErrorReporter.
 */
open class AdventureStartException(message: String?, cause: Throwable?) : Exception(message, cause) {

    class SlowInternetConnection(message: String?, cause: Throwable?) : AdventureStartException(message, cause)

    class Unknown(message: String?, cause: Throwable?) : AdventureStartException(message, cause)
}

/** No internet connection: thrown before a request that needs the network. */
class TokenException(message: String? = null, cause: Throwable? = null) : AdventureStartException(message, cause)

/** No signed-in user, or the server refused the user's token. */
class ErrorResult(message: String? = null, cause: Throwable? = null) : AdventureStartException(message, cause)
