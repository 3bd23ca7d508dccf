/*
 * RapidAPI host for the service; Unogs sends it as the host header, and BASE_URL adds the https
 * scheme.
 */
package app.moviebase.provider.unogs

object UnogsWebConfig {
    const val HOST = "unogs-unogs-v1.p.rapidapi.com"
    const val BASE_URL = "https://${HOST}"
}
