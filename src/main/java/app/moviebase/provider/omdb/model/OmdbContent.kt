/*
 * Holds nullable rating scores, an IMDb vote count and a tomato URI string.
 */
package app.moviebase.provider.omdb.model

data class OmdbContent(
    val ratingImdb: Int?,
    val imdbVotes: Int?,
    val ratingRt: Int?,
    val ratingMetacritic: Int?,
    val tomatoUri: String?
)
