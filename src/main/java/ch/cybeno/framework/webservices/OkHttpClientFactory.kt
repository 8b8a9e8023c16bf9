package ch.cybeno.framework.webservices

import ch.cybeno.framework.helpers.CustomPersistentCookieJar
import ch.cybeno.framework.webservices.interceptor.AuthInterceptor
import ch.cybeno.framework.webservices.interceptor.IxbeNiaInterceptorFactory
import javax.inject.Inject
import okhttp3.OkHttpClient

/**
 * Builds the client for the cybeno API: standard headers, the access token and the app's shared
 * cookie jar.
 */
class OkHttpClientFactory @Inject internal constructor(
    private val ixbeNiaInterceptorFactory: IxbeNiaInterceptorFactory,
    private val authInterceptor: AuthInterceptor,
) {
    /**
     * Interceptors run in the order added, so the auth interceptor sees the standard headers. Each
     * call builds a new client with its own connection pool.
     */
    fun createCybenoClient(): OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(ixbeNiaInterceptorFactory.create())
        .addInterceptor(authInterceptor)
        .cookieJar(CustomPersistentCookieJar.getInstance())
        .build()
}
