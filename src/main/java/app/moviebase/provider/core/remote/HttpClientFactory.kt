/*
 * Creates a Ktor HttpClient with logging at the chosen level, an HTTP cache, 60-second timeouts
 * and JSON content negotiation using the JsonFactory settings. An optional interceptor is attached
 * to the request pipeline after construction, so it runs on every outgoing request.
 */
package app.moviebase.provider.core.remote

import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.cache.HttpCache
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.DEFAULT
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

object HttpClientFactory {

    fun build(
        logLevel: StreamingLogLevel = StreamingLogLevel.NONE,
        interceptor: (suspend HttpRequestBuilder.() -> Unit)? = null
    ): HttpClient {
        val json = JsonFactory.build()

        val httpClient = HttpClient {
            Logging {
                logger = Logger.DEFAULT
                level = logLevel.ktorLogLevel
            }

            install(HttpCache)
            // The request, connect and socket limits are all 60 000 ms, so a stalled call can take
            // up to a minute before failing.
            install(HttpTimeout) {
                requestTimeoutMillis = 60_000
                connectTimeoutMillis = 60_000
                socketTimeoutMillis = 60_000
            }
            install(ContentNegotiation) {
                json(json)
            }
        }

        if (interceptor != null) {
            httpClient.interceptRequest(interceptor = interceptor)
        }

        return httpClient
    }

}
