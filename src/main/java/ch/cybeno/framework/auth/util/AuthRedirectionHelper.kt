/*
 * When EnvironmentHelper.areDeveloperOptionsAvailable is true and the device runs Android S or
 * later, checks that the auth redirect URI opens this app. If it does not, the app's
 * open-by-default settings are opened and a toast explains why. The call then suspends until the
 * package manager resolves the URI to this app.
 */
package ch.cybeno.framework.auth.util

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.widget.Toast
import androidx.core.net.toUri
import ch.cybeno.framework.R
import ch.cybeno.framework.auth.model.AuthConfig
import ch.cybeno.framework.helpers.EnvironmentHelper
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class AuthRedirectionHelper @Inject constructor(
    private val application: Application,
    private val authConfig: AuthConfig,
) {

    suspend fun checkCanHandleRedirect() {
        if (!EnvironmentHelper.areDeveloperOptionsAvailable) {
            return
        }

        if (
            isMyAppChosenForUri(application, authConfig.redirectUri) ||
            Build.VERSION.SDK_INT < Build.VERSION_CODES.S
        ) {
            return
        }

        Intent(
            Settings.ACTION_APP_OPEN_BY_DEFAULT_SETTINGS,
            "package:${application.packageName}".toUri()
        ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).also {
            application.startActivity(it)
        }

        showExplanation()

        // Poll until the user has made this app the default handler for the redirect URI
        while (!isMyAppChosenForUri(application, authConfig.redirectUri)) {
            // Checks once per second with no timeout, so the caller stays suspended until the
            // setting is changed.
            delay(1000L)
        }
    }

    private suspend fun showExplanation() {
        // Toasts must be shown on the main thread, but the caller may run on any dispatcher.
        withContext(Dispatchers.Main) {
            Toast.makeText(
                application,
                R.string.debug_auth_redirection_config_alert,
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Resolves a browsable VIEW intent the way a link click would. When several apps match, the
     * system chooser resolves instead of this app, so the result is false, as it is when nothing
     * matches.
     */
    private fun isMyAppChosenForUri(context: Context, uri: Uri): Boolean {
        val button = Intent(Intent.ACTION_VIEW, uri).addCategory(Intent.CATEGORY_BROWSABLE)
        val resolveInfo = context.packageManager.resolveActivity(
            button,
            PackageManager.MATCH_DEFAULT_ONLY
        )
        val chosenActivityPackage = resolveInfo?.activityInfo?.packageName
        return chosenActivityPackage == context.packageName
    }
}
