package app.moviebase.provider.core.date

import kotlinx.datetime.LocalDate
import kotlinx.datetime.toLocalDate

// Returns null for blank or unparsable input instead of throwing.
fun String.tryLocalDate(): LocalDate? {
    return try {
        // Catching Throwable turns any parse failure into null, not only format errors.
        if (isBlank()) null else toLocalDate()
    } catch (e: Throwable) {
        null
    }
}
