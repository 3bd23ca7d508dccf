/*
 * Builds one HTTP client at the given log level, with no logging by default, and shares it with
 * the API key through the links property.
 */
package app.moviebase.provider.vodster

import app.moviebase.provider.core.remote.HttpClientFactory
import app.moviebase.provider.core.remote.StreamingLogLevel
import app.moviebase.provider.vodster.api.VodsterLinkApi

class Vodster(apiKey: String, logLevel: StreamingLogLevel = StreamingLogLevel.NONE) {

    private val client = HttpClientFactory.build(logLevel)

    val links = VodsterLinkApi(apiKey, client)
}
