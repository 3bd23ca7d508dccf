package app.moviebase.provider.unogs.model

import app.moviebase.provider.core.date.LocalDateSerializer
import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One title of a new or expiring list. A blank or bad unogsdate decodes to null.
 */
@Serializable
data class UnogsItem(
        @SerialName("netflixid") val netflixId: String,
        @SerialName("title") val title: String,
        @SerialName("type") val type: String,
        @SerialName("imdbid") val imdbId: String? = null,
        @Serializable(with = LocalDateSerializer::class)
        @SerialName("unogsdate") val unogsDate: LocalDate? = null
)
