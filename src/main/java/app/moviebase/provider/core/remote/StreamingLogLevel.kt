/*
 * Logging verbosity levels that map one-to-one onto Ktor's LogLevel through ktorLogLevel, with
 * NONE as the factory default.
 */
package app.moviebase.provider.core.remote

import io.ktor.client.plugins.logging.LogLevel

enum class StreamingLogLevel {
    ALL, HEADERS, BODY, INFO, NONE
}

val StreamingLogLevel.ktorLogLevel: LogLevel
    get() = when (this) {
        StreamingLogLevel.ALL -> LogLevel.ALL
        StreamingLogLevel.HEADERS -> LogLevel.HEADERS
        StreamingLogLevel.BODY -> LogLevel.BODY
        StreamingLogLevel.INFO -> LogLevel.INFO
        StreamingLogLevel.NONE -> LogLevel.NONE
    }
