package ch.cybeno.framework.auth.ui

import android.os.Bundle
import ch.cybeno.framework.auth.util.AuthResponseChannel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse

/**
 * Activity used only to perform a redirect back to the calling app to
 * return the authentication result
 */
@AndroidEntryPoint
class AuthCompletedActivity : Hilt_AuthCompletedActivity() {

    @Inject
    internal lateinit var channel: AuthResponseChannel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // this is really a redirect via intent
        channel.send(
            AuthorizationResponse.fromIntent(intent),
            AuthorizationException.fromIntent(intent)
        )

        // Closes at once so this redirect target never stays on the back stack once the result has
        // been handed to the channel.
        finish()
    }
}
