package ch.cybeno.carfinder.details.model

/**
 * FINANCING and INSURANCE share one tracking element; CYBENO_RATING has its own.
 */
enum class CrossSellingType {
    FINANCING,
    INSURANCE,
    CYBENO_RATING
}
