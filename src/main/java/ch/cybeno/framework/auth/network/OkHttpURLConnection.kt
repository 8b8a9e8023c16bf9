/*
 * Adapts HttpURLConnection to OkHttp so that AppAuth's connection-based requests run through an
 * OkHttpClient. Output-stream writes are buffered in memory. The first response accessor builds
 * and runs one blocking request from the URL, method, buffered body and request properties, then
 * caches the response. Later accessors reuse it, and disconnect closes it.
 */
package ch.cybeno.framework.auth.network

import android.net.Uri
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

internal class OkHttpURLConnection(uri: Uri, private val client: OkHttpClient) : HttpURLConnection(URL(uri.toString())) {

    private val requestBodyBuffer = ByteArrayOutputStream()
    private var response: Response? = null
    private var executed = false

    override fun disconnect() {
        response?.close()
    }

    override fun usingProxy(): Boolean = false

    override fun connect() {
        // no-op
    }

    override fun getOutputStream(): OutputStream {
        doOutput = true
        return requestBodyBuffer
    }

    private fun executeIfNeeded() {
        if (executed) return
        // A body is sent only after getOutputStream has set doOutput, and a Content-Type property,
        // if present, becomes its media type.
        val reqBody = if (doOutput) {
            val bytes = requestBodyBuffer.toByteArray()
            bytes.toRequestBody(getRequestProperty("Content-Type")?.toMediaTypeOrNull())
        } else {
            null
        }

        val requestBuilder = Request.Builder()
            .url(url)
            .method(method, reqBody)

        requestProperties.forEach { (key, values) ->
            if (key != null) values.forEach { value -> requestBuilder.addHeader(key, value) }
        }

        // tell the client's interceptors to skip authentication for this request
        requestBuilder.header("X-SKIP_AUTH", "skip")

        // If execute throws, executed stays false, so the next accessor retries the request.
        response = client.newCall(requestBuilder.build()).execute()
        executed = true
    }

    override fun getInputStream(): InputStream {
        executeIfNeeded()
        return response?.body?.byteStream() ?: throw IOException("No response body")
    }

    override fun getErrorStream(): InputStream? {
        executeIfNeeded()
        // A successful status yields null, which HttpURLConnection callers expect; any other
        // status returns the body stream.
        return if (response?.isSuccessful == true) null else response?.body?.byteStream()
    }

    override fun getResponseCode(): Int {
        executeIfNeeded()
        return response?.code ?: throw IOException("Response not available")
    }

    override fun getHeaderFields(): Map<String, List<String>> {
        executeIfNeeded()
        return response?.headers?.toMultimap()
            ?: throw IOException("Response not available")
    }

}
