/*
 * Four screen states for account deletion, starting at Confirmation and ending in Success or
 * Error.
 */
package ch.cybeno.framework.feature.auth.delete_account

sealed interface DeleteAccountState {
    data object Confirmation : DeleteAccountState
    data object InProgress : DeleteAccountState
    data object Success : DeleteAccountState
    data object Error : DeleteAccountState
}
