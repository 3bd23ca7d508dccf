/*
 * Deserializes JSON with uppercase COUNT and ITEMS keys, keeping the count as a string rather than
 * a number.
 */
package app.moviebase.provider.unogs.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UnogsReleaseExpireItems(
        @SerialName("COUNT") val count: String,
        @SerialName("ITEMS") val items: List<UnogsItem>
)
