package ch.cybeno.framework.webservices.interceptor

import ch.cybeno.framework.auth.usecase.GetAccessTokenUseCase
import ch.cybeno.framework.auth.usecase.LogOutUseCase
import dagger.Lazy
import java.net.HttpURLConnection
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the access token (the user's, or else a client token) as a bearer token with every request
 * except those marked with the X-SKIP_AUTH header, which the auth calls themselves carry. A 401 to a
 * request that carried a token logs the user out.
 */
internal class AuthInterceptor @Inject constructor(
    private val logOutUseCase: Lazy<LogOutUseCase>,
    private val getAccessTokenUseCase: Lazy<GetAccessTokenUseCase>,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Auth calls mark themselves with this header so they are sent without a token.
        if (request.header(SKIP_AUTH_HEADER) != null) {
            // The marker is removed so it never reaches the server.
            return chain.proceed(request.newBuilder().removeHeader(SKIP_AUTH_HEADER).build())
        }

        // intercept is synchronous, so the calling thread blocks until the token is read. Lazy
        // defers building the use cases until the first request.
        val accessToken = runBlocking { getAccessTokenUseCase.get().invoke() }
            ?: return chain.proceed(request)

        val response = chain.proceed(
            request.newBuilder().header("Authorization", "Bearer $accessToken").build()
        )
        if (response.code == HttpURLConnection.HTTP_UNAUTHORIZED) {
            // The 401 response is still returned to the caller after the logout starts.
            logOutUseCase.get().invoke(true)
        }
        return response
    }

    private companion object {
        const val SKIP_AUTH_HEADER = "X-SKIP_AUTH"
    }
}
