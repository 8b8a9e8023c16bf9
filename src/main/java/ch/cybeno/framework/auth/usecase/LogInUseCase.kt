package ch.cybeno.framework.auth.usecase

import android.app.Application
import android.app.PendingIntent
import android.content.Intent
import android.util.Log
import ch.cybeno.framework.auth.model.AuthConfig
import ch.cybeno.framework.auth.network.AuthNetworkService
import ch.cybeno.framework.auth.repository.AuthStateRepository
import ch.cybeno.framework.auth.repository.UserInfoRepository
import ch.cybeno.framework.auth.ui.AuthCompletedActivity
import ch.cybeno.framework.auth.util.AuthRedirectionHelper
import ch.cybeno.framework.auth.util.AuthResponseChannel
import ch.cybeno.framework.helpers.LocaleHelper
import ch.cybeno.framework.managers.CybenoUserManager
import javax.inject.Inject
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.ResponseTypeValues
import net.openid.appauth.TokenRequest

/**
 * The use case for logging in the user with the AppAuth library by performing an authorization code
 * request and exchanging it for tokens.
 *
 * This use case uses a coroutine [Job] to track when the authentication process is in progress.
 */
@Suppress("LongParameterList")
class LogInUseCase @Inject internal constructor(
    private val application: Application,
    private val authConfig: AuthConfig,
    private val authResponseChannel: AuthResponseChannel,
    private val authRedirectionHelper: AuthRedirectionHelper,
    private val authScope: CoroutineScope,
    private val authStateRepository: AuthStateRepository,
    private val authNetworkService: AuthNetworkService,
    private val cybenoUserManager: CybenoUserManager,
    private val userInfoRepository: UserInfoRepository,
    private val localeHelper: LocaleHelper,
) {

    /**
     * The coroutine [Job] for the current authentication process.
     */
    private var loggingInJob: Job? = null

    /**
     * Returns at once; the login completes asynchronously in the auth scope.
     */
    operator fun invoke() {
        // Cancel any previous login job.
        loggingInJob?.cancel()
        // Only one login runs at a time; starting a new one cancels the earlier coroutine,
        // including one still waiting on the response channel.
        loggingInJob =
            authScope.launch {

                // Make sure the redirect can be handled before doing anything else.
                authRedirectionHelper.checkCanHandleRedirect()

                // A null server configuration ends the launch silently, with no request sent and
                // nothing logged.
                val authServiceConfig = authStateRepository.withAuthState {
                    getServerConfig()
                } ?: return@launch

                val authRequest = createLogInRequest(authServiceConfig)

                // Initiate the authorization code request. The results of this request are delivered using a channel.
                // We must receive on this channel after making the request.
                sendLogInRequest(authRequest)
                // The channel yields one pair per request; a null response is treated as failure
                // whatever the error value is, including a null error.
                val (response, error) = authResponseChannel.receive()

                // Handle the result of the authorization code request.
                when {

                    // If we receive an AuthorizationResponse, we can proceed to exchange it for tokens.
                    response != null -> {

                        authStateRepository.withAuthState {
                            // Finalize the authentication process by exchanging the authorization code for tokens.
                            exchangeResponseForTokens(response)

                            // Log out the user if the user info could not be set up.
                            val userInfoRetrieved = userInfoRepository.setUpUserInfo(authState)
                            // A failed user info setup undoes the login completely: stored tokens
                            // are cleared and the user manager is told of a logout, so no
                            // half-logged-in state remains.
                            if (!userInfoRetrieved) {
                                clearAuthState()
                                cybenoUserManager.successfulLogout()
                            }
                        }
                    }

                    // The authorization failed.
                    else -> {
                        // Cancellation by the user also arrives here as an error, so this branch
                        // is not only for server failures.
                        Log.e(LogInUseCase::class.java.simpleName, "Authorization failed", error)
                    }
                }
            }
    }

    /**
     * Creates an authorization code request, which will be the first step in
     * the authentication process.
     *
     * @param authServiceConfig The service configuration to use for the authorization code request.
     */
    private fun createLogInRequest(authServiceConfig: AuthorizationServiceConfiguration): AuthorizationRequest {
        // The UI locale is read at request time, so the login page follows the app's locale when
        // the login starts, not when the use case was created.
        val authRequestBuilder =
            AuthorizationRequest
                .Builder(
                    authServiceConfig,
                    // The client ID from the configuration.
                    authConfig.clientId,
                    // The authorization code response type.
                    ResponseTypeValues.CODE,
                    // The redirect URI from the configuration.
                    authConfig.redirectUri,
                ).setScopes(authConfig.scopes)
                .setUiLocales(localeHelper.getCurrentLocaleTag(application))

        // Each login builds a new request, so fresh state and code verifier values come from the
        // builder every time.
        return authRequestBuilder.build()
    }

    /**
     * Sends the authorization code request to the authorization service.
     *
     * @param authRequest The AuthorizationRequest to perform.
     */
    private fun sendLogInRequest(authRequest: AuthorizationRequest) {
        // The authorization code request will navigate to a custom tab which will navigate back to the
        // AuthCompletedActivity when done. Get the PendingIntent for that activity to pass to the AuthorizationService.
        val authCompletePendingIntent =
            PendingIntent.getActivity(
                application,
                0,
                Intent(application, AuthCompletedActivity::class.java),
                PendingIntent.FLAG_MUTABLE,
            )

        // Given the authorization request and the two pending intents that indicate completion or cancellation,
        // initiate the authorization code request.
        authNetworkService.withService {
            // The same intent is passed for completion and cancellation, so both outcomes return
            // to the one activity, which must tell them apart by the result it receives.
            performAuthorizationRequest(
                authRequest,
                authCompletePendingIntent,
                authCompletePendingIntent,
            )
        }
    }

    /**
     * After receiving the [AuthorizationResponse] from the authorization code request, this
     * function exchanges it for tokens.
     *
     * @param authResponse The [AuthorizationResponse] as received from the authorization endpoint.
     */
    private suspend fun AuthStateRepository.AuthStateScope.exchangeResponseForTokens(authResponse: AuthorizationResponse) {

        // Completes when the token exchange is done.
        val completeDeferred = CompletableDeferred<Unit>()

        // Given the token exchange request and client authentication, perform the token exchange request.
        authNetworkService.withService {

            // Create a token exchange request from the given authorization response and client authentication.
            val tokenRequest: TokenRequest = authResponse.createTokenExchangeRequest()
            // Client authentication is taken from the network service rather than the config, so
            // the token request uses whatever method that service supplies.
            val clientAuth = authNetworkService.clientAuthentication()

            performTokenRequest(tokenRequest, clientAuth) { tokenResponse, tokenException ->

                // Store the result of the token exchange request in the AuthState.
                // These methods will handle the tokenResponse and tokenException properly and often one will be null.
                authState.update(authResponse, null)
                // The authorization response is recorded before the token result so the stored
                // state holds both; a failed exchange still stores the authorization response with
                // the exception.
                authState.update(tokenResponse, tokenException)

                storeAuthState()

                // Completing here is what releases the await below; the completion is only reached
                // through this callback, so a callback that never fires leaves the coroutine
                // suspended until the job is cancelled.
                completeDeferred.complete(Unit)
            }
        }

        // Suspending here keeps the user info setup and any cleanup after this call from running
        // before the tokens are stored.
        completeDeferred.await()
    }
}
