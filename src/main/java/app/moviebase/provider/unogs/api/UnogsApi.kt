package app.moviebase.provider.unogs.api

import app.moviebase.provider.core.remote.json
import app.moviebase.provider.core.remote.parameters
import app.moviebase.provider.unogs.UnogsWebConfig
import app.moviebase.provider.unogs.model.UnogsReleaseExpireItems
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get

class UnogsApi(private val client: HttpClient) {

    /**
     * Titles new in the country over the last [days] days. A null page is left out of the URL.
     */
    suspend fun newReleases(countryCode: String, days: Int, page: Int? = null): UnogsReleaseExpireItems {
        return search("get:new$days:$countryCode", page)
    }

    /**
     * Titles about to leave the country.
     */
    suspend fun expiring(countryCode: String, page: Int? = null): UnogsReleaseExpireItems {
        return search("get:exp:$countryCode", page)
    }

    private suspend fun search(query: String, page: Int?): UnogsReleaseExpireItems {
        return client.get(UnogsWebConfig.BASE_URL + "/aaapi.cgi") {
            parameters(mapOf("q" to query, "t" to "ns", "st" to "adv", "p" to page))
            json()
        }.body()
    }
}
