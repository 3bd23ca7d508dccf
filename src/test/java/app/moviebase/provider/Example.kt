/*
 * Runs both clients once from the command line and prints what they return. It prints Vodster
 * links for a movie and a show, then Unogs new and expiring titles for one country. Each link is
 * labelled with the country its pid maps to.
 */
package app.moviebase.provider

import app.moviebase.provider.core.remote.StreamingLogLevel
import app.moviebase.provider.unogs.Unogs
import app.moviebase.provider.vodster.Vodster
import app.moviebase.provider.vodster.model.VodsterContent
import app.moviebase.provider.vodster.model.VodsterPid
import kotlinx.coroutines.runBlocking

/**
 * Example against the stand-in in stubs/. Arguments: tmdbId tvdbId countryCode days [logLevel].
 */
fun main(args: Array<String>) = runBlocking {
    // The fifth argument is optional but must match a StreamingLogLevel name exactly, because
    // valueOf throws on anything else.
    val logLevel = args.getOrNull(4)?.let { StreamingLogLevel.valueOf(it) } ?: StreamingLogLevel.NONE
    val apiKey = System.getenv("API_KEY") ?: "example-key"
    val vodster = Vodster(apiKey, logLevel)
    val unogs = Unogs(apiKey, logLevel)
    // Map plus: if a pid appears in more than one table, the later table's country wins.
    val pidCountries = VodsterPid.NETFLIX + VodsterPid.APPLE_TV + VodsterPid.DISNEY_PLUS
    val describe = { link: VodsterContent -> "${link.provider} ${link.url} (${pidCountries[link.pid] ?: "no country"})" }

    println("Movie ${args[0]}: " + vodster.links.movies(args[0].toInt()).map(describe))
    println("Show ${args[1]}: " + vodster.links.shows(args[1].toInt()).map(describe))
    // The page is left out, so only the first page is fetched, while count is the server's total
    // across all pages.
    val news = unogs.api.newReleases(args[2], args[3].toInt())
    println("New in ${args[2]} over ${args[3]} days (${news.count}): " + news.items.map { "${it.title} ${it.unogsDate}" })
    val expiring = unogs.api.expiring(args[2])
    println("Expiring in ${args[2]} (${expiring.count}): " + expiring.items.map { "${it.title} ${it.unogsDate}" })
}
