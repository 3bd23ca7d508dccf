/*
 * Models one serializable rating entry under the keys source and value, and either string stays
 * null when its key is missing.
 */
package app.moviebase.provider.omdb.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OmdbRating(
    @SerialName("source")
    val source: String? = null,
    @SerialName("value")
    val value: String? = null
)
