/*
 * Checks, with no server, the helpers the clients build on. The pid tables map a pid to a country
 * code. Date text that is blank or invalid turns into null instead of failing the whole item. JSON
 * decoding skips unknown keys and defaults missing ones. Query parameters with a null value are
 * dropped from the URL.
 */
package app.moviebase.provider

import app.moviebase.provider.core.date.tryLocalDate
import app.moviebase.provider.core.remote.JsonFactory
import app.moviebase.provider.core.remote.parameters
import app.moviebase.provider.omdb.model.OmdbRating
import app.moviebase.provider.unogs.model.UnogsItem
import app.moviebase.provider.vodster.model.VodsterContent
import app.moviebase.provider.vodster.model.VodsterPid
import io.ktor.client.request.HttpRequestBuilder
import kotlinx.datetime.LocalDate
import org.junit.jupiter.api.Test
import kotlin.test.assertEquals
import kotlin.test.assertNull

/**
 * The rules that the jobs rest on, without a server.
 */
class CoreTest {

    /**
     * All decoding tests use this one JsonFactory instance, so they check its settings rather than
     * the kotlinx defaults.
     */
    private val json = JsonFactory.build()

    @Test
    fun `a pid maps to its country and an unknown pid to none`() {
        assertEquals("de", VodsterPid.NETFLIX[VodsterPid.DE.NETFLIX])
        assertEquals("gb", VodsterPid.DISNEY_PLUS["u8"])
        // Looking up a pid that is in no table gives null, as with any Map get, and does not
        // throw.
        assertNull(VodsterPid.APPLE_TV["xx"])
    }

    @Test
    fun `blank and bad dates give null without failing the item, and a date survives encoding`() {
        assertNull(" ".tryLocalDate())
        assertNull("2026-13-40".tryLocalDate())
        // "soon" cannot be parsed as a date, yet decoding still succeeds and gives an item equal
        // to one built with the defaults, so imdbId and unogsDate are both null.
        val bad = json.decodeFromString<UnogsItem>("""{"netflixid":"1","title":"Dark","type":"series","unogsdate":"soon"}""")
        assertEquals(UnogsItem("1", "Dark", "series"), bad)
        val item = UnogsItem("1", "Dark", "series", "tt1", LocalDate(2026, 12, 10))
        // Round trip: 2026-12-10 is encoded as text that LocalDateSerializer reads back to the
        // same date.
        assertEquals(item, json.decodeFromString<UnogsItem>(json.encodeToString(item)))
    }

    @Test
    fun `json ignores unknown keys and fills missing ones with null`() {
        // The "extra" key is skipped, and equality with VodsterContent(pid = "nf") shows that
        // every other field falls back to its default.
        assertEquals(VodsterContent(pid = "nf"), json.decodeFromString<VodsterContent>("""{"pid":"nf","extra":1}"""))
        assertEquals(OmdbRating(source = "IMDb"), json.decodeFromString<OmdbRating>("""{"source":"IMDb"}"""))
    }

    @Test
    fun `parameters leave null values out of the url`() {
        val request = HttpRequestBuilder().apply { parameters(mapOf("q" to "get:exp:de", "p" to null)) }
        assertEquals("get:exp:de", request.url.parameters["q"])
        // Only "q" is left, so a null page from UnogsApi adds no "p" at all, not even an empty
        // value.
        assertEquals(setOf("q"), request.url.parameters.names())
    }
}
