/*
 * Shared animation length as a compile-time Long constant, usable in const expressions.
 */
package ch.cybeno.framework.ui.duration

object CybenoAnimDuration {
    const val Short: Long = 300
}
