/*
 * Sealed error type passed to the Singles when a history database call fails.
 */
package ch.cybeno.common.cf.storage.errors

sealed class DatabaseError : Throwable() {
    object GenericError : DatabaseError()
}
