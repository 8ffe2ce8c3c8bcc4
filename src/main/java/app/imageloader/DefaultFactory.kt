package app.imageloader

import http.HttpClient

object DefaultFactory : Function0<HttpClient> {
    /**
     * Each call creates a new HttpClient, and nothing is cached here.
     */
    override fun invoke(): HttpClient {
        return HttpClient()
    }
}
