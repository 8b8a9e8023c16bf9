/*
 * Contract for deleting the account tied to an email, returning whether it succeeded.
 */
package ch.cybeno.framework.feature.auth.delete_account.repository

interface DeleteAccountRepository {
    suspend fun deleteAccount(email: String): Boolean
}
