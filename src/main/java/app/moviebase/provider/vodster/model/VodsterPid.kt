/*
 * Groups short provider id strings by country in nested objects and builds three id-to-country
 * lookup maps from them. The nested objects hold only compile-time constants, while the maps are
 * read-only properties created when VodsterPid is initialised. Only the NETFLIX, APPLE_TV and
 * DISNEY_PLUS ids take part in a lookup; the remaining constants appear in no map.
 */
package app.moviebase.provider.vodster.model

// Streaming provider ids per country; the maps below resolve an id to its country code.
object VodsterPid {

    object DE {
        const val NETFLIX = "nf"
        const val AMAZON_PRIME = "ai"
        const val DISNEY_PLUS = "dp"
        const val APPLE_TV = "aq"
        const val AMAZON = "az"
        const val SKY_TICKET = ""
        const val SKY_GO = ""
        const val MAXDOME = ""
        const val GOOGLE_PLAY = "gp"
        const val MICROSOFT_STORE = "ms"
        const val JOYN = ""
    }

    object FR {
        const val NETFLIX = "f1"
        const val AMAZON_PRIME = "f3"
        const val DISNEY_PLUS = "f8"
        const val APPLE_TV = "f4"
    }

    object ES {
        const val NETFLIX = "e1"
        const val AMAZON_PRIME = "e3"
        const val DISNEY_PLUS = "e8"
        const val APPLE_TV = "e4"
        const val MICROSOFT_STORE = "ex"
    }

    object IT {
        const val NETFLIX = "i1"
        const val AMAZON_PRIME = "i3"
        const val DISNEY_PLUS = "i8"
        const val APPLE_TV = "i4"
        const val MICROSOFT_STORE = "ix"
    }

    object GB {
        const val NETFLIX = "u1"
        const val AMAZON_PRIME = "u2"
        const val DISNEY_PLUS = "u8"
        const val APPLE_TV = "u7"
    }

    /**
     * A lookup returns a lowercase country code, so NETFLIX["f1"] gives "fr"; an id not listed
     * gives null.
     */
    val NETFLIX = mapOf(
        DE.NETFLIX to "de",
        FR.NETFLIX to "fr",
        ES.NETFLIX to "es",
        IT.NETFLIX to "it",
        GB.NETFLIX to "gb",
    )

    val APPLE_TV = mapOf(
        DE.APPLE_TV to "de",
        FR.APPLE_TV to "fr",
        ES.APPLE_TV to "es",
        IT.APPLE_TV to "it",
        GB.APPLE_TV to "gb",
    )

    /**
     * Keys come from each country's DISNEY_PLUS constant, so DISNEY_PLUS["i8"] gives "it".
     */
    val DISNEY_PLUS = mapOf(
        DE.DISNEY_PLUS to "de",
        FR.DISNEY_PLUS to "fr",
        ES.DISNEY_PLUS to "es",
        IT.DISNEY_PLUS to "it",
        GB.DISNEY_PLUS to "gb",
    )
}
