/*
 * Names of the headers that Unogs sets on its client: the RapidAPI key, the host and the
 * query-string flag.
 */
package app.moviebase.provider.unogs

object UnogsUrlParameter {
    const val API_KEY = "x-rapidapi-key"
    const val API_HOST = "x-rapidapi-host"
    const val USE_QUERY_STRING = "useQueryString"
}
