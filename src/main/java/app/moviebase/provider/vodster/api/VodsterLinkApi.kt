/*
 * Queries one links endpoint for content entries, by tvdb id for shows or by tmdb id for movies.
 * Both methods start from the configured base URL and path, then add the id, API key, version and
 * format as query parameters. They decode the response body into a list and differ only in the
 * name of the id parameter. The HTTP client and key come in through the constructor and are reused
 * for every call.
 */
package app.moviebase.provider.vodster.api

import app.moviebase.provider.core.remote.json
import app.moviebase.provider.vodster.VodsterWebConfig
import app.moviebase.provider.vodster.model.VodsterContent
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import io.ktor.http.path
import io.ktor.http.takeFrom

class VodsterLinkApi(
    private val apiKey: String,
    private val client: HttpClient
) {

    suspend fun shows(tvdbId: Int): List<VodsterContent> {
        // The generic body() call takes its target type from the return type, so a response that
        // doesn't decode as a list of content entries fails here instead of returning.
        return client.get {
            url {
                takeFrom(VodsterWebConfig.API_URL)
                path(VodsterWebConfig.PATH_MOVIEBASE, "links.php")
            }
            parameter("tvdb", tvdbId)
            parameter(VodsterWebConfig.URL_PARAMETER_API_KEY, apiKey)
            parameter(VodsterWebConfig.URL_PARAMETER_VERSION, VodsterWebConfig.VERSION)
            parameter(VodsterWebConfig.URL_PARAMETER_FORMAT, VodsterWebConfig.FORMAT_JSON)
            json()
        }.body()
    }

    suspend fun movies(tmdbId: Int): List<VodsterContent> {
        return client.get {
            url {
                takeFrom(VodsterWebConfig.API_URL)
                path(VodsterWebConfig.PATH_MOVIEBASE, "links.php")
            }
            parameter("tmdb", tmdbId)
            parameter(VodsterWebConfig.URL_PARAMETER_API_KEY, apiKey)
            parameter(VodsterWebConfig.URL_PARAMETER_VERSION, VodsterWebConfig.VERSION)
            parameter(VodsterWebConfig.URL_PARAMETER_FORMAT, VodsterWebConfig.FORMAT_JSON)
            json()
        }.body()
    }
}
