package ch.cybeno.framework.feature.auth.delete_account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatDialogFragment
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import ch.cybeno.framework.helpers.saveParcelable
import ch.cybeno.framework.model.UiData

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DeleteAccountDialogFragment : AppCompatDialogFragment() {
    companion object {
        /**
         * Use this instead of the constructor so uiData is set before the fragment is shown.
         */
        fun newInstance(uiData: UiData) =
            DeleteAccountDialogFragment().apply {
                this.uiData = uiData
            }
    }

    /**
     * Stored through saveParcelable so the value set in newInstance is still there after the
     * fragment is recreated.
     */
    private var uiData: UiData by saveParcelable()
    private val viewModel: DeleteAccountViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView {
        return ComposeView(requireContext()).apply {
            setContent {
                // Collection stops while the fragment is below the started state, so no state
                // updates are handled in the background.
                val state by viewModel.stateFlow.collectAsStateWithLifecycle()
                DeleteAccountDialog(
                    state,
                    onCancelButtonClicked = { dismissAllowingStateLoss() },
                    onConfirmButtonClicked = { viewModel.deleteAccount(uiData) }
                )
            }
        }
    }
}
