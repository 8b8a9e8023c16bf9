/*
 * Retrofit endpoint that posts the deletion request; it has no response body, so failures surface
 * only as exceptions.
 */
package ch.cybeno.framework.feature.auth.delete_account.network

import retrofit2.http.Body
import retrofit2.http.POST

internal interface DeleteAccountApi {

    @POST("/carfinder/api/v2/mobile/DeactivateAccountMail")
    suspend fun deleteAccount(@Body request: DeleteAccountRequestDto)

}
