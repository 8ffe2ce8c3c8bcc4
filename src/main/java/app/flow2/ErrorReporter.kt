package app.flow2

import com.squareup.moshi.Moshi
import kotlinx.coroutines.TimeoutCancellationException
import retrofit2.HttpException
import uistate.PremiumRequiredException
import java.io.IOException
import java.net.SocketTimeoutException

/**
 * Turns any failure of a repository call into the app's AdventureStartException, keeping the
 * message that names the call; the server's own message from an error body is appended.
 */
class ErrorReporter(private val moshi: Moshi) {

    fun create(message: String, throwable: Throwable?): AdventureStartException {
        return when (throwable) {
            is AdventureStartException -> throwable
            is HttpException -> {
                val text = serverMessage(throwable)?.let { "$message: $it" } ?: message
                when (throwable.code()) {
                    401 -> ErrorResult(text, throwable)
                    // The backend answers 402 when creating an adventure needs a premium plan.
                    402 -> PremiumRequiredException(text, throwable)
                    else -> AdventureStartException.Unknown(text, throwable)
                }
            }
            is SocketTimeoutException, is TimeoutCancellationException ->
                AdventureStartException.SlowInternetConnection(message, throwable)
            is IOException -> TokenException(message, throwable)
            else -> AdventureStartException.Unknown(message, throwable)
        }
    }

    fun toAppThrowable(message: String, throwable: Throwable?): AdventureStartException = create(message, throwable)

    fun createFailure(message: String, throwable: Throwable?): AdventureStartException = create(message, throwable)

    fun newError(message: String, throwable: Throwable?): AdventureStartException = create(message, throwable)

    // The "message" field of a JSON error body, if the body is one.
    private fun serverMessage(exception: HttpException): String? {
        val body = exception.response()?.errorBody()?.string() ?: return null
        return runCatching {
            moshi.adapter(Map::class.java).fromJson(body)?.get("message") as? String
        }.getOrNull()
    }
}
