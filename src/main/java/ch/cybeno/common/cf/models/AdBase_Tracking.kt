/*
 * Adds a read-only flag to every AdBase that always returns true.
 */
package ch.cybeno.common.cf.models

val AdBase.shouldTrackAsEcommerceImpression: Boolean
    get() = true
