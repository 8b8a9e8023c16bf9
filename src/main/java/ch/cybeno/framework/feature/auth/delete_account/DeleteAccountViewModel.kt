/*
 * Drives account deletion for the screen. It logs the confirmation click, reads the stored user
 * email and marks the screen InProgress. It then asks the repository to delete the account and
 * publishes Success or Error through a StateFlow that the UI observes.
 */
package ch.cybeno.framework.feature.auth.delete_account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ch.cybeno.framework.feature.auth.delete_account.repository.DeleteAccountRepository
import ch.cybeno.framework.managers.CybenoUserManager
import ch.cybeno.framework.model.UiData
import ch.cybeno.tracking.TrackingManager
import ch.cybeno.tracking.models.custom.FunnelActionEventModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class DeleteAccountViewModel @Inject constructor(
    private val trackingManager: TrackingManager,
    private val deleteAccountRepository: DeleteAccountRepository,
    private val cybenoUserManager: CybenoUserManager,
) : ViewModel() {

    /**
     * Starts at Confirmation so the screen shows its prompt until deleteAccount is called; only
     * this class writes the mutable flow.
     */
    private val _stateFlow = MutableStateFlow<DeleteAccountState>(DeleteAccountState.Confirmation)
    val stateFlow: StateFlow<DeleteAccountState> = _stateFlow

    fun deleteAccount(uiData: UiData) {
        trackingManager.sendEvent(
            FunnelActionEventModel(
                uiData.screenClass,
                uiData.screenName,
                uiData.pageName,
                "click",
                "delete account confirmation"
            )
        )

        // The tracking event is already sent at this point, but without an email no request is
        // made: the state goes straight to Error and the method returns before InProgress is set.
        val userEmail = cybenoUserManager.getUserEmail() ?: run {
            _stateFlow.value = DeleteAccountState.Error
            return
        }

        _stateFlow.value = DeleteAccountState.InProgress

        viewModelScope.launch {
            val deleteResult = deleteAccountRepository.deleteAccount(userEmail)
            _stateFlow.value = if (deleteResult) {
                // Local logout runs only when the repository reports true, and it finishes before
                // Success is assigned.
                cybenoUserManager.successfulLogout()
                DeleteAccountState.Success
            } else {
                DeleteAccountState.Error
            }
        }
    }
}
