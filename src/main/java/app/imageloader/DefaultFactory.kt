package app.imageloader

import okhttp3.OkHttpClient

object DefaultFactory : Function0<OkHttpClient> {
    /**
     * Each call creates a new HttpClient, and nothing is cached here.
     */
    override fun invoke(): OkHttpClient {
        return OkHttpClient()
    }
}
