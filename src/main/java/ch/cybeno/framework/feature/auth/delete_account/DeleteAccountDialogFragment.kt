/*
 * Shows a Compose alert dialog inside a DialogFragment that asks the user to confirm account
 * deletion and then follows the request's progress. The fragment hosts a ComposeView that collects
 * DeleteAccountViewModel's state and passes it to DeleteAccountDialog. Confirming calls
 * deleteAccount with the UiData given to newInstance, and dismissing closes the fragment. Each
 * state picks the title, body and button labels, and AnimatedContent animates between them when
 * the state changes.
 */
package ch.cybeno.framework.feature.auth.delete_account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.compose.animation.AnimatedContent
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import ch.cybeno.framework.R
import ch.cybeno.framework.helpers.saveParcelable
import ch.cybeno.framework.model.UiData
import ch.cybeno.framework.ui.button.CybenoTextButton
import ch.cybeno.framework.ui.color.CybenoColor

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DeleteAccountDialogFragment : Hilt_DeleteAccountDialogFragment() {
    companion object {
        /**
         * Sets uiData on the new instance instead of taking it in a constructor, since a fragment
         * keeps a no-argument constructor.
         */
        fun newInstance(uiData: UiData) =
            DeleteAccountDialogFragment().apply {
                this.uiData = uiData
            }
    }

    private var uiData: UiData by saveParcelable()
    private val viewModel: DeleteAccountViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView {
        return ComposeView(requireContext()).apply {
            setContent {
                // Collected only while the hosting lifecycle is at least STARTED; each new state
                // recomposes the dialog.
                val state by viewModel.stateFlow.collectAsStateWithLifecycle()
                // dismissAllowingStateLoss closes the dialog even after the fragment's state has
                // been saved.
                DeleteAccountDialog(
                    state,
                    onDismissRequest = { dismissAllowingStateLoss() },
                    onConfirm = { viewModel.deleteAccount(uiData) }
                )
            }
        }
    }
}

@Composable
fun DeleteAccountDialog(
    state: DeleteAccountState,
    onDismissRequest: () -> Unit,
    onConfirm: () -> Unit
) {
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            AnimatedContent(
                targetState = state
            ) { targetState ->
                when (targetState) {
                    // Only Confirmation shows the confirm button, so once the state moves on,
                    // deletion cannot be requested again from this dialog.
                    DeleteAccountState.Confirmation -> CybenoTextButton(
                        text = stringResource(id = R.string.request_account_deletion),
                        onClick = onConfirm,
                        color = CybenoColor.Red
                    )
                    else -> Unit
                }
            }
        },
        dismissButton = {
            CybenoTextButton(
                text = when (state) {
                    // Lists every state without an else, so a new DeleteAccountState needs a label
                    // here. Confirmation and InProgress read Cancel; Success and Error read OK.
                    DeleteAccountState.Confirmation -> stringResource(id = R.string.cancel)
                    DeleteAccountState.InProgress -> stringResource(id = R.string.cancel)
                    DeleteAccountState.Success -> stringResource(id = R.string.ok)
                    DeleteAccountState.Error -> stringResource(id = R.string.ok)
                },
                onClick = onDismissRequest,
                color = CybenoColor.DarkGreen
            )
        },
        title = {
            Title(state = state)
        },
        text = {
            Text(state = state)
        }
    )
}

/**
 * Gives the title for each state; InProgress reuses the starting_delete_request text that the body
 * also shows.
 */
@Composable
private fun Title(state: DeleteAccountState) {
    // Branches on targetState rather than state, so outgoing content keeps its old text while it
    // animates out.
    AnimatedContent(
        targetState = state
    ) { targetState ->
        when (targetState) {
            DeleteAccountState.Confirmation -> {
                Text(text = stringResource(id = R.string.delete_data_and_account_title))
            }
            DeleteAccountState.InProgress -> {
                Text(text = stringResource(id = R.string.starting_delete_request))
            }
            DeleteAccountState.Success -> {
                Text(text = stringResource(id = R.string.request_in_progress))
            }
            DeleteAccountState.Error -> {
                Text(text = stringResource(id = R.string.error))
            }
        }
    }
}

/**
 * A private overload named Text. Its inner calls pass text=, which matches Material3's Text and
 * not this function, so they do not recurse.
 */
@Composable
private fun Text(state: DeleteAccountState) {
    AnimatedContent(targetState = state) { targetState ->
        when (targetState) {
            DeleteAccountState.Confirmation -> {
                Text(text = stringResource(id = R.string.delete_data_and_account_confirmation_text))
            }
            DeleteAccountState.InProgress -> {
                Text(text = stringResource(id = R.string.starting_delete_request))
            }
            DeleteAccountState.Success -> {
                Text(text = stringResource(id = R.string.delete_data_and_account_successful_request_confirmation_text))
            }
            DeleteAccountState.Error -> {
                Text(text = stringResource(id = R.string.delete_data_and_account_error_text))
            }
        }
    }
}

/**
 * One preview per state, so each layout can be checked without a ViewModel.
 */
@Preview
@Composable
private fun DeleteAccountDialogConfirmationPreview() {
    DeleteAccountDialog(
        state = DeleteAccountState.Confirmation,
        onDismissRequest = {},
        onConfirm = {}
    )
}

@Preview
@Composable
private fun DeleteAccountDialogInProgressPreview() {
    DeleteAccountDialog(
        state = DeleteAccountState.InProgress,
        onDismissRequest = {},
        onConfirm = {}
    )
}

@Preview
@Composable
private fun DeleteAccountDialogSuccessPreview() {
    DeleteAccountDialog(
        state = DeleteAccountState.Success,
        onDismissRequest = {},
        onConfirm = {}
    )
}

@Preview
@Composable
private fun DeleteAccountDialogErrorPreview() {
    DeleteAccountDialog(
        state = DeleteAccountState.Error,
        onDismissRequest = {},
        onConfirm = {}
    )
}
