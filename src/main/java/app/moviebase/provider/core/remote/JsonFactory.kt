/*
 * Builds a tolerant Json: unknown keys are ignored, lenient syntax and NaN or Infinity are
 * accepted, and default-valued properties are omitted when encoding.
 */
package app.moviebase.provider.core.remote

import kotlinx.serialization.json.Json

object JsonFactory {

    fun build(): Json {
        return Json {
            encodeDefaults = false
            ignoreUnknownKeys = true
            isLenient = true
            allowSpecialFloatingPointValues = true
            prettyPrint = false
        }
    }

}
