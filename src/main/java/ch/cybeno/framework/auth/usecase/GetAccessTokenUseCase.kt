/*
 * Supplies an access token by refreshing the stored AppAuth state's tokens when needed, and
 * otherwise falls back to a client-credentials token, forcing a logout first if a user was logged
 * in. Callback-based AppAuth calls are bridged to suspend code with CompletableDeferred, and the
 * auth state is stored after each token response. All work runs inside
 * authStateRepository.withAuthState, which gives access to authState, storeAuthState and
 * getServerConfig.
 */
package ch.cybeno.framework.auth.usecase

import ch.cybeno.framework.auth.model.AuthConfig
import ch.cybeno.framework.auth.network.AuthNetworkService
import ch.cybeno.framework.auth.repository.AuthStateRepository
import ch.cybeno.framework.managers.CybenoUserManager
import javax.inject.Inject
import kotlinx.coroutines.CompletableDeferred
import net.openid.appauth.AuthorizationException
import net.openid.appauth.TokenRequest

internal class GetAccessTokenUseCase @Inject constructor(
    private val authConfig: AuthConfig,
    private val authNetworkService: AuthNetworkService,
    private val authStateRepository: AuthStateRepository,
    private val cybenoUserManager: CybenoUserManager,
    private val logOutUseCase: LogOutUseCase
) {
    suspend operator fun invoke(): String? = authStateRepository.withAuthState {
        val result = CompletableDeferred<Pair<String?, Throwable?>>()

        authNetworkService.withService {
            try {
                authState.performActionWithFreshTokens(
                    this,
                    authNetworkService.clientAuthentication()
                ) { accessToken, _, ex ->
                    // Persist the latest auth state
                    storeAuthState()

                    result.complete(accessToken to ex)
                }
            } catch (t: Throwable) {
                // If performActionWithFreshTokens throws instead of calling back, completing here
                // keeps the await below from waiting forever.
                result.complete(null to t)
            }
        }

        val (accessCode, throwable) = result.await()
        handleTokenResult(accessCode, throwable)
    }

    private suspend fun AuthStateRepository.AuthStateScope.handleTokenResult(
        accessCode: String?,
        throwable: Throwable?
    ): String? = when {
        accessCode != null -> accessCode
        // A network error returns null without logging out or fetching a client token, so the
        // user's session survives being offline.
        throwable == AuthorizationException.GeneralErrors.NETWORK_ERROR -> null
        // Any other failure with a logged-in user ends that session before a client token is
        // fetched.
        cybenoUserManager.isUserLoggedIn() -> {
            logOutUseCase(forcedLogOut = true)
            getClientToken()
        }

        else -> getClientToken()
    }

    private suspend fun AuthStateRepository.AuthStateScope.getClientToken(): String? {
        // With no server config, this returns null without making a request.
        return getServerConfig()
            ?.let { config ->
                val result = CompletableDeferred<String?>()
                authNetworkService.withService {
                    val request = TokenRequest.Builder(config, authConfig.clientId)
                        .setGrantType("client_credentials")
                        .setScope("cybeno-native-app")
                        .build()

                    performTokenRequest(
                        request,
                        authNetworkService.clientAuthentication()
                    ) { response, e ->
                        authState.update(response, e)
                        storeAuthState()
                        // Completes with null when the request failed, since response is then null
                        // and the error is kept only in authState.
                        result.complete(response?.accessToken)
                    }
                }
                result.await()
            }
    }
}
