/*
 * Holds the issuer, client credentials, redirect URIs and scopes for the OAuth client, with a
 * default scope list.
 */
package ch.cybeno.framework.auth.model

import android.net.Uri

data class AuthConfig(
    val issuer: Uri,
    val clientId: String,
    val clientSecret: String,
    val redirectUri: Uri,
    val postLogoutUri: Uri,
    val scopes: List<String>,
) {
    companion object {
        const val NATIVE_APP_SCOPE = "cybeno-native-app"
        val scopes = listOf(NATIVE_APP_SCOPE, "email", "offline_access", "openid")
    }
}
