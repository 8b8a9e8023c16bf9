/*
 * Sends an account-deletion request carrying the email plus locale and language headers, then
 * clears all cookies from the CookieManager and reports the outcome as a Boolean. The network call
 * runs on the IO dispatcher. Cookie clearing runs afterwards on the caller's context. Any
 * throwable from either step becomes false.
 */
package ch.cybeno.framework.feature.auth.delete_account.repository

import android.app.Application
import android.webkit.CookieManager
import ch.cybeno.framework.feature.auth.delete_account.network.DeleteAccountApi
import ch.cybeno.framework.feature.auth.delete_account.network.DeleteAccountRequestDto
import ch.cybeno.framework.helpers.LocaleHelper
import javax.inject.Inject
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

class DeleteAccountRepositoryImpl @Inject internal constructor(
    private val application: Application,
    private val deleteAccountApi: DeleteAccountApi,
    private val localeHelper: LocaleHelper,
    private val cookieManager: CookieManager,
) : DeleteAccountRepository {

    override suspend fun deleteAccount(email: String): Boolean = try {
        withContext(Dispatchers.IO) {
            val header = DeleteAccountRequestDto.Header(
                locale = localeHelper.getCurrentLocaleTag(application),
                language = localeHelper.getLanguage(application),
            )
            deleteAccountApi.deleteAccount(
                request = DeleteAccountRequestDto(
                    email = email,
                    header = header,
                )
            )
        }
        // Reached only when the request did not throw, so a failed deletion leaves cookies in
        // place.
        clearCookies()
        true
    } catch (error: Throwable) {
        false
    }

    private suspend fun clearCookies() {
        val completionSignal = CompletableDeferred<Unit>()
        cookieManager.removeAllCookies {
            completionSignal.complete(Unit)
        }
        // Waits at most 3000 ms for the removal callback; a timeout yields null and is ignored, so
        // deletion still reports true.
        withTimeoutOrNull(CLEAR_COOKIES_TIMEOUT) {
            completionSignal.await()
        }
    }

    private companion object {
        const val CLEAR_COOKIES_TIMEOUT = 3_000L
    }
}
