package app.moviebase.provider

import app.moviebase.provider.core.remote.HttpClientFactory
import app.moviebase.provider.core.remote.interceptResponse
import app.moviebase.provider.unogs.Unogs
import app.moviebase.provider.vodster.Vodster
import app.moviebase.provider.vodster.VodsterWebConfig
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.TimeZone
import kotlinx.datetime.minus
import kotlinx.datetime.todayIn
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.BeforeAll
import org.junit.jupiter.api.Test
import java.io.File
import java.io.IOException
import java.net.Socket
import kotlin.test.assertEquals
import kotlin.test.assertTrue

/**
 * The jobs through Vodster and Unogs against the stand-in in stubs/, which is started here when
 * nothing listens on port 443 yet.
 */
class ServicesTest {

    /**
     * Date windows are checked against this date in the system default zone, which the server also
     * uses when it turns day offsets into dates.
     */
    private val today = Clock.System.todayIn(TimeZone.currentSystemDefault())

    @Test
    fun `movie and show links by id, and none for an unknown id`() = runBlocking {
        val links = Vodster("key").links
        // Whole lists are compared, so the server has to return rows in the order they appear in
        // the file.
        assertEquals(listOf("nf", "f4", "u8"), links.movies(603).map { it.pid })
        assertEquals(listOf("u1", "nf", "dp"), links.shows(81189).map { it.pid })
        // An id with no rows gives an empty list, not an error.
        assertEquals(emptyList(), links.movies(1))
    }

    @Test
    fun `new releases lie within the days asked and are counted`() = runBlocking {
        val news = Unogs("key").api.newReleases("de", 7)
        assertEquals(listOf("Dark", "Squid Game"), news.items.map { it.title })
        // count is text, so the size is compared as a string. This holds only while every match
        // fits on the first page of 100.
        assertEquals(news.items.size.toString(), news.count)
        // The 7-day window is inclusive at both ends: the server keeps offsets from 0 down to -7.
        // An item without a date would throw here because of !!.
        assertTrue(news.items.all { it.unogsDate!! in today.minus(DatePeriod(days = 7))..today })
    }

    @Test
    fun `expiring titles leave after today`() = runBlocking {
        val expiring = Unogs("key").api.expiring("gb")
        assertEquals(listOf("Breaking Bad", "The Irishman"), expiring.items.map { it.title })
        // Expiring items have positive offsets, so their dates are strictly after today.
        assertTrue(expiring.items.all { it.unogsDate!! > today })
    }

    @Test
    fun `interceptResponse sees each response`() = runBlocking {
        val client = HttpClientFactory.build()
        var responses = 0
        // The hook increments the counter once per response, so two requests must give exactly 2.
        client.interceptResponse { responses++ }
        repeat(2) { client.get(VodsterWebConfig.API_URL + VodsterWebConfig.PATH_MOVIEBASE + "/links.php").bodyAsText() }
        assertEquals(2, responses)
    }

    companion object {
        private var standIn: Process? = null

        @JvmStatic
        @BeforeAll
        fun startStandIn() {
            // A server started by hand is reused, and standIn then stays null so it is never
            // stopped here.
            if (listening()) return
            val java = File(System.getProperty("java.home"), "bin/java").path
            // Launches the same JDK as the tests in single-file source mode. The relative path
            // requires running from the project root, and inheritIO sends the server's output to
            // the test log.
            standIn = ProcessBuilder(java, "stubs/StandIn.java").inheritIO().start()
            // Polls up to 150 times at 200 ms each, giving about 30 seconds before giving up.
            repeat(150) {
                if (listening()) return
                Thread.sleep(200)
            }
            // error throws IllegalStateException, so every test in the class fails.
            error("The stand-in did not start")
        }

        @JvmStatic
        @AfterAll
        fun stopStandIn() {
            standIn?.destroy()
        }

        /**
         * A refused connection throws IOException, which means nothing listens on the port yet.
         */
        private fun listening() = try {
            Socket("127.0.0.1", 443).close()
            true
        } catch (e: IOException) {
            false
        }
    }
}
