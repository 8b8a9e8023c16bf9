/*
 * Shows a dialog telling a user they must log in again; confirming calls LogInUseCase and closes
 * the activity, while declining or dismissing only closes it. AuthMigrationUseCase starts it right
 * after logging out a user who was logged in, so the activity exists only to host this dialog.
 */
package ch.cybeno.framework.auth.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import ch.cybeno.framework.R
import ch.cybeno.framework.auth.usecase.LogInUseCase
import ch.cybeno.framework.ui.button.CybenoTextButton
import ch.cybeno.framework.ui.color.CybenoColor
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class AuthMigrationAlertActivity : Hilt_AuthMigrationAlertActivity() {

    @Inject
    lateinit var logInUseCase: LogInUseCase

    override fun onCreate(savedInstanceState: Bundle?) {
        // Hilt injects logInUseCase during this call, so the field is set before the dialog's
        // confirm button can use it.
        super.onCreate(savedInstanceState)
        setContent {
            // Each of the three exit paths calls finish(), so no empty activity is left on screen
            // behind the closed dialog.
            AlertDialog(
                onDismissRequest = { finish() },
                confirmButton = {
                    CybenoTextButton(
                        onClick = {
                            logInUseCase()
                            finish()
                        },
                        text = stringResource(id = R.string.login_button_title),
                        color = CybenoColor.PrimaryColor,
                    )
                },
                dismissButton = {
                    CybenoTextButton(
                        onClick = { finish() },
                        text = stringResource(id = R.string.no_thanks),
                        color = CybenoColor.PrimaryColor,
                    )
                },
                title = {
                    Text(text = stringResource(id = R.string.auth_migration_alert_title))
                },
                text = {
                    Text(text = stringResource(id = R.string.auth_migration_alert_message))
                }
            )
        }
    }
}
