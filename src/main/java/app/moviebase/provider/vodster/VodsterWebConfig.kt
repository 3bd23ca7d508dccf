/*
 * Holds the base address, path segment and query parameter names and values used to build link
 * request URLs.
 */
package app.moviebase.provider.vodster

object VodsterWebConfig {
    const val API_HOST = "api.vodster.de"
    const val API_URL = "https://" + API_HOST + "/"

    const val PATH_MOVIEBASE = "moviebase"

    const val VERSION = "2"

    const val FORMAT_JSON = "json"

    const val URL_PARAMETER_API_KEY = "api_key"
    const val URL_PARAMETER_VERSION = "version"
    const val URL_PARAMETER_FORMAT = "format"
}
