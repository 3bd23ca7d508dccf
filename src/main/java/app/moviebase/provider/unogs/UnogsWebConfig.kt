package app.moviebase.provider.unogs

object UnogsWebConfig {
    /**
     * Compile-time constants, so referring to HOST above its declaration is fine.
     */
    const val BASE_URL = "https://${HOST}"
    const val HOST = "unogs-unogs-v1.p.rapidapi.com"
}
