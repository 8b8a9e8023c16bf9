/*
 * Runs the log-out on the injected scope, inside the auth state repository's scope. A forced
 * log-out, or one with no server configuration, only clears local state. Otherwise the server's
 * end-session page is opened in a new task first. In each branch, performLogOut clears the stored
 * auth state and then notifies the user manager.
 */
package ch.cybeno.framework.auth.usecase

import android.app.Application
import android.content.Intent
import ch.cybeno.framework.auth.model.AuthConfig
import ch.cybeno.framework.auth.network.AuthNetworkService
import ch.cybeno.framework.auth.repository.AuthStateRepository
import ch.cybeno.framework.managers.CybenoUserManager
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.openid.appauth.EndSessionRequest

internal class LogOutUseCase @Inject constructor(
    private val authScope: CoroutineScope,
    private val authStateRepository: AuthStateRepository,
    val authNetworkService: AuthNetworkService,
    val authConfig: AuthConfig,
    val application: Application,
    private val cybenoUserManager: CybenoUserManager,
) {
    @JvmOverloads
    operator fun invoke(forcedLogOut: Boolean = false) {
        // Returns at once, because the work runs on authScope, so callers cannot wait for the
        // log-out to finish.
        authScope.launch {
            authStateRepository.withAuthState {
                if (forcedLogOut) {
                    performLogOut()
                    return@withAuthState
                }

                val configuration = getServerConfig() ?: run {
                    performLogOut()
                    return@withAuthState
                }

                // The id token hint is read from the current auth state here, before performLogOut
                // clears it.
                authNetworkService.withService {
                    getEndSessionRequestIntent(
                        EndSessionRequest.Builder(configuration)
                            .setIdTokenHint(authState.idToken)
                            .setPostLogoutRedirectUri(authConfig.postLogoutUri)
                            .build()
                    ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).also {
                        // The application context has no task of its own, hence
                        // FLAG_ACTIVITY_NEW_TASK.
                        application.startActivity(it)
                    }

                    // Local state is cleared right after the page is launched, without waiting for
                    // its redirect.
                    performLogOut()
                }
            }
        }
    }

    private fun AuthStateRepository.AuthStateScope.performLogOut() {
        clearAuthState()
        cybenoUserManager.successfulLogout()
    }
}
