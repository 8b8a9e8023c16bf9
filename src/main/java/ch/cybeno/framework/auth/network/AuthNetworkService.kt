/*
 * Runs caller code against short-lived AppAuth AuthorizationService instances built over the
 * injected connection builder. withService creates a service per call, logs any Throwable and
 * returns null for it, and disposes the service in every case. clientAuthentication sends the
 * configured client secret in the request body.
 */
package ch.cybeno.framework.auth.network

import android.app.Application
import android.util.Log
import ch.cybeno.framework.auth.model.AuthConfig
import javax.inject.Inject
import net.openid.appauth.AppAuthConfiguration
import net.openid.appauth.AuthorizationService
import net.openid.appauth.ClientAuthentication
import net.openid.appauth.ClientSecretPost
import net.openid.appauth.connectivity.ConnectionBuilder

internal class AuthNetworkService @Inject constructor(
    private val authConfig: AuthConfig,
    private val application: Application,
    private val connectionBuilder: ConnectionBuilder,
) {

    /**
     * Built once on first use and shared by every service that withService creates.
     */
    private val appAuthConfiguration by lazy {
        AppAuthConfiguration.Builder().setConnectionBuilder(connectionBuilder).build()
    }

    internal fun clientAuthentication(): ClientAuthentication = ClientSecretPost(authConfig.clientSecret)

    fun <T> withService(action: AuthorizationService.() -> T): T? {
        val service = AuthorizationService(application, appAuthConfiguration)
        return try {
            service.action()
        } catch (e: Throwable) {
            Log.e("AuthNetworkService", e.message, e)
            null
        } finally {
            service.dispose()
        }
    }
}
