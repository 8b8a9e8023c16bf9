/*
 * Passes one authorization result, as a response/exception pair, from the sender to a suspended
 * receiver.
 */
package ch.cybeno.framework.auth.util

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse

@Singleton
internal class AuthResponseChannel @Inject constructor() {
    /**
     * Holds at most one pending result. A newer send replaces an unread one, so trySend never
     * fails for lack of space.
     */
    private val channel = Channel<Pair<AuthorizationResponse?, AuthorizationException?>>(
        capacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    fun send(
        response: AuthorizationResponse?,
        authorizationException: AuthorizationException?
    ) {
        channel.trySend(response to authorizationException)
    }

    suspend fun receive(): Pair<AuthorizationResponse?, AuthorizationException?> {
        return channel.receive()
    }
}
