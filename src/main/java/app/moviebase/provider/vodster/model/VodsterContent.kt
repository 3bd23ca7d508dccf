/*
 * Serializable model of one provider entry with url, pid and country, all optional, so a missing
 * JSON key decodes as null.
 */
package app.moviebase.provider.vodster.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VodsterContent(
    @SerialName("provider") val provider: String? = null,
    @SerialName("url") val url: String? = null,
    @SerialName("pid") val pid: String? = null,
    @SerialName("country") val country: String? = null,
)
