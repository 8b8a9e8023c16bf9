package ch.cybeno.framework.auth.usecase

import android.app.Application
import android.content.Intent
import android.content.SharedPreferences
import androidx.core.content.edit
import ch.cybeno.framework.auth.ui.AuthMigrationAlertActivity
import ch.cybeno.framework.managers.CybenoUserManager
import javax.inject.Inject

private const val OIDC_MIGRATION_PERFORMED = "oidc_migration_performed"

/*
This class is used to handle the migration to OIDC authentication, providing users with instructions if they were
logged in and logging them out automatically if oidc_migration_performed is not set.
 */
class AuthMigrationUseCase @Inject constructor(
    private val application: Application,
    private val cybenoUserManager: CybenoUserManager,
    private val sharedPreferences: SharedPreferences,
) {
    operator fun invoke() {
        // The flag makes this run once per install. Once set, later calls return here without
        // touching the login state.
        if (sharedPreferences.getBoolean(OIDC_MIGRATION_PERFORMED, false)) return
        // Only users who were logged in are logged out and shown the alert. Others just get the
        // flag set.
        if (cybenoUserManager.isUserLoggedIn()) {
            cybenoUserManager.successfulLogout()
            // NEW_TASK is required because the start comes from the Application context, not an
            // activity.
            val intent = Intent(application, AuthMigrationAlertActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            application.startActivity(intent)
        }
        // Set even when nobody was logged in, so the check is not repeated.
        sharedPreferences.edit {
            putBoolean(OIDC_MIGRATION_PERFORMED, true)
        }
    }
}
