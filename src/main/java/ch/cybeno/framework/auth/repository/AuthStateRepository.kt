package ch.cybeno.framework.auth.repository

import android.content.SharedPreferences

import ch.cybeno.framework.auth.model.AuthConfig

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.connectivity.ConnectionBuilder

private const val AUTH_STATE_KEY = "auth_state_json"

/**
 * Stores and vends [AuthState] to consumers requiring valid auth tokens.
 */
@Singleton
class AuthStateRepository @Inject constructor(
    private val authConfig: AuthConfig,
    private val connectionBuilder: ConnectionBuilder,
    private val sharedPreferences: SharedPreferences,
) {
    // These members bear the responsibility to regulate how AuthState is being stored and retrieved
    // in a thread-safe manner. To partly avoid issues with complex synchronization
    private var storedAuthState: AuthState = readAuthState()
    /**
     * Mutex is not reentrant: an action passed to withAuthState must not call withAuthState again,
     * or it suspends forever.
     */
    private val authStateMutex = Mutex()

    // Single source of truth for obtaining operating on AuthState from other sources and streamline the lifecycle
    private val authStateScope: AuthStateScope by lazy {
        object : AuthStateScope {

            override val authState: AuthState
                get() = this@AuthStateRepository.storedAuthState

            override fun storeAuthState() {
                writeAuthState()
            }

            override fun clearAuthState() {
                // An empty AuthState is written out too, so a later readAuthState yields no
                // tokens.
                setStoredAuthState(AuthState())
            }

            /**
             * A cached configuration avoids a network round trip; a fetched one replaces the whole
             * stored state.
             */
            override suspend fun getServerConfig(): AuthorizationServiceConfiguration? {
                return this@AuthStateRepository.storedAuthState.authorizationServiceConfiguration
                    ?: fetchServerConfiguration()
            }
        }
    }

    /**
     * Use this function to provide consumer with a thread-safe scope which allows the retrieval
     * and mutation of the [AuthState].
     */
    suspend fun <T : Any> withAuthState(action: suspend AuthStateScope.() -> T?): T? =
        authStateMutex.withLock {
            // Every read or change of storedAuthState through the scope runs while this lock is
            // held, so actions never interleave.
            action(authStateScope)
        }

    private fun setStoredAuthState(value: AuthState) {
        storedAuthState = value
        writeAuthState()
    }

    private suspend fun fetchServerConfiguration(): AuthorizationServiceConfiguration? {
        val callback = CompletableDeferred<AuthorizationServiceConfiguration?>()
        // The error argument is ignored, so a failed discovery completes with null and callers get
        // null.
        AuthorizationServiceConfiguration.fetchFromIssuer(
            authConfig.issuer,
            { config, ex ->
                callback.complete(config)
            },
            connectionBuilder,
        )

        return callback.await()?.also {
            // Replacing the state with a fresh AuthState drops any tokens held before; the result
            // is persisted right away.
            setStoredAuthState(AuthState(it))
        }
    }

    /**
     * Runs during construction, before the mutex exists; unreadable or missing JSON falls back to
     * an empty AuthState instead of failing injection.
     */
    private fun readAuthState(): AuthState {
        return runCatching {
            val jsonAuthState = sharedPreferences.getString(AUTH_STATE_KEY, null)
            jsonAuthState?.let { json -> AuthState.jsonDeserialize(json) }
        }.getOrNull() ?: AuthState()
    }

    /**
     * apply() writes asynchronously and failures are swallowed, so an in-memory state change may
     * not survive process death.
     */
    private fun writeAuthState() {
        runCatching {
            with(sharedPreferences.edit()) {
                putString(AUTH_STATE_KEY, storedAuthState.jsonSerializeString())
                apply()
            }
        }
    }

    interface AuthStateScope {
        fun storeAuthState()
        fun clearAuthState()

        val authState: AuthState
        suspend fun getServerConfig(): AuthorizationServiceConfiguration?
    }
}
