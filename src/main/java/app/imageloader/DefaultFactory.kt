/*
 * Supplies a new default-configured OkHttp client on every call.
 */
package app.imageloader

import okhttp3.OkHttpClient as HttpClient

object DefaultFactory : Function0<HttpClient> {
    override fun invoke(): HttpClient {
        return HttpClient()
    }
}
