package ch.cybeno.framework.webservices.interceptor

import android.app.Application
import ch.cybeno.framework.helpers.LocaleHelper
import ch.cybeno.framework.webservices.SharedApiService
import javax.inject.Inject
import okhttp3.Interceptor

/**
 * Makes the interceptor that stamps every API request with the app's standard headers and the
 * app's current locale.
 */
class IxbeNiaInterceptorFactory @Inject constructor(
    private val application: Application,
    private val localeHelper: LocaleHelper,
) {
    fun create(): Interceptor = Interceptor { chain ->
        val builder = chain.request().newBuilder()
        // header() replaces any header of the same name the request already had.
        SharedApiService.getNeededHTTPHeaders().forEach { (name, value) -> builder.header(name, value) }
        // Set after the standard headers, so it wins over an Accept-Language among them. The
        // locale is read per request, so a change applies to the next call.
        builder.header("Accept-Language", localeHelper.getCurrentLocaleTag(application))
        chain.proceed(builder.build())
    }
}
