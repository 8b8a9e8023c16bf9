/*
 * JSON body for the deletion call, serialized by Gson: the email plus a nested Header carrying
 * Locale and Language, with wire names fixed by SerializedName.
 */
package ch.cybeno.framework.feature.auth.delete_account.network

import com.google.gson.annotations.SerializedName

internal data class DeleteAccountRequestDto(

    @SerializedName("email")
    val email: String,

    @SerializedName("Header")
    val header: Header
) {
    data class Header(

        @SerializedName("Locale")
        val locale: String,

        @SerializedName("Language")
        val language: String
    )
}
