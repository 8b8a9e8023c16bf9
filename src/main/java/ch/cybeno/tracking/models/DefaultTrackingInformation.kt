/*
 * Holds user and app values applied as default event parameters; userID is nullable.
 */
package ch.cybeno.tracking.models

class DefaultTrackingInformation(
    val application: String,
    val cookieGID: String,
    val userID: String?,
    val language: String,
    val loginStatus: String
)
