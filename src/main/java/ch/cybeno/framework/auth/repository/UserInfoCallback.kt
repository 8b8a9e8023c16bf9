/*
 * Turns an enqueued OkHttp call into a suspending result. Either callback completes one deferred,
 * and awaitResponse suspends until it does.
 */
package ch.cybeno.framework.auth.repository

import java.io.IOException

import kotlinx.coroutines.CompletableDeferred
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

internal class UserInfoCallback : Callback {

    private val completeDeferred: CompletableDeferred<JsonObject?> =
        CompletableDeferred<JsonObject?>()

    override fun onResponse(call: Call, response: Response) {
        // A missing body, a read error or JSON that is not an object all yield null rather than
        // throwing on the OkHttp thread.
        val jsonObject = runCatching {
            response.body?.string()?.let { jsonString ->
                Json.decodeFromString<JsonObject>(jsonString)
            }
        }.getOrNull()
        completeDeferred.complete(jsonObject)
    }

    override fun onFailure(call: Call, e: IOException) {
        // Transport errors surface as null, the same as a bad body.
        completeDeferred.complete(null)
    }

    suspend fun awaitResponse(): JsonObject? = completeDeferred.await()
}
