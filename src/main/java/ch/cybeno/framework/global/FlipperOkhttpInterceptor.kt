/*
 * Passes each request on to the chain unchanged and returns the chain's response as it comes.
 */
package ch.cybeno.framework.global

import okhttp3.Interceptor
import okhttp3.Response

class FlipperOkhttpInterceptor(
    private val plugin: NetworkFlipperPlugin,
    private val isMockResponseSupported: Boolean? = true
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request())

}
