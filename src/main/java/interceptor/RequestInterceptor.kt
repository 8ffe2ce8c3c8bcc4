package interceptor

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Last interceptor of the API client: every request to the backend asks for a JSON answer, which
 * the Moshi converter reads.
 */
class RequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("Accept", "application/json").build())
}
