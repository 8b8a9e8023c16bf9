package ch.cybeno.framework.utils

/**
 * Outcome of a call: either its value or the throwable it failed with.
 */
sealed class GenericResult<out T> {
    data class Success<out T>(val value: T) : GenericResult<T>()
    /**
     * Nothing, together with out T, makes one Failure usable as a GenericResult of any T.
     */
    data class Failure(val exception: Throwable) : GenericResult<Nothing>()
}
