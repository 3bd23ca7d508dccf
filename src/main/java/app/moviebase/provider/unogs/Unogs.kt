/*
 * Builds one Ktor HttpClient through HttpClientFactory at the chosen log level, sets the RapidAPI
 * key, host and query-string headers on it, and exposes it only through UnogsApi.
 */
package app.moviebase.provider.unogs

import app.moviebase.provider.core.remote.HttpClientFactory
import app.moviebase.provider.core.remote.StreamingLogLevel
import app.moviebase.provider.unogs.api.UnogsApi
import io.ktor.client.HttpClient
import io.ktor.client.request.header

class Unogs(
    apiKey: String,
    logLevel: StreamingLogLevel = StreamingLogLevel.NONE,
) {
    private val client: HttpClient = HttpClientFactory.build(logLevel) {
        header(UnogsUrlParameter.API_KEY, apiKey)
        header(UnogsUrlParameter.API_HOST, UnogsWebConfig.HOST)
        header(UnogsUrlParameter.USE_QUERY_STRING, true)
    }

    /**
     * This must stay below the client property, because Kotlin runs property initializers in order
     * and the client would still be null here otherwise.
     */
    val api = UnogsApi(client)
}
