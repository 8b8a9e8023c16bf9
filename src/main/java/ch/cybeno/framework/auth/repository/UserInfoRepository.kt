/*
 * Resolves the signed-in user's email and sub and hands them to the user manager. It first reads
 * the claims of the access token and, only if either value is missing, queries the userinfo
 * endpoint from the stored discovery document. setUpUserInfo is the entry point, and each step
 * returns false rather than throwing when data is absent.
 */
package ch.cybeno.framework.auth.repository

import ch.cybeno.framework.managers.CybenoUserManager

import com.appstractive.jwt.JWT
import com.appstractive.jwt.from

import javax.inject.Inject
import javax.inject.Named

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive

import net.openid.appauth.AuthState

import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Fetches User Info and passes email and sub to the [CybenoUserManager]
 */
class UserInfoRepository @Inject constructor(
    private val cybenoUserManager: CybenoUserManager,
    @Named("cybeno_api") private val okHttpClient: OkHttpClient,
) {
    //get email and sub from the JWT access token and store it in the user manager; if it's not found, we try the userinfo endpoint
    suspend fun setUpUserInfo(authState: AuthState): Boolean {
        val authToken = authState.accessToken ?: return false
        // Tokens that cannot be parsed as JWTs give null claims and fall through to the network
        // lookup.
        val claims = runCatching { JWT.from(authToken).claims }.getOrNull()
        val email = claims?.get("email")?.jsonPrimitive?.contentOrNull
        val sub = claims?.get("sub")?.jsonPrimitive?.contentOrNull
        if (email != null && sub != null) {
            cybenoUserManager.successfulLogin(email, sub)
            return true
        }
        // The result here depends entirely on the userinfo response.
        return fetchUserInfo(authState)
    }

    private suspend fun fetchUserInfo(authState: AuthState): Boolean {
        val userInfo = getUserInfoFromNetwork(authState) ?: return false
        val email = userInfo["email"]?.jsonPrimitive?.contentOrNull ?: return false
        val sub = userInfo["sub"]?.jsonPrimitive?.contentOrNull ?: return false
        cybenoUserManager.successfulLogin(email, sub)
        return true
    }

    /**
     * Returns null without making a request when no discovery document or userinfo endpoint is
     * known.
     */
    private suspend fun getUserInfoFromNetwork(authState: AuthState): JsonObject? = authState
        .authorizationServiceConfiguration
        ?.discoveryDoc
        ?.userinfoEndpoint
        ?.toString()
        ?.let { userInfoUri ->
            val request = Request.Builder().url(userInfoUri).get().build()
            val callback = UserInfoCallback()
            okHttpClient.newCall(request).enqueue(callback)
            callback.awaitResponse()
        }
}
