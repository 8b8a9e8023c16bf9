/*
 * Lazily assembles one shared network stack: interceptors and a persistent cookie jar feed into a
 * single OkHttpClient, which is wrapped by a Retrofit.Builder using Gson and RxJava3 adapters.
 * Reading retrofitBuilder creates internalHttpClient, which reads the interceptors, the cookie jar
 * and the header map on first use. Everything is created once per process and then reused, so the
 * header values are read from AppConfigurationHelper only at that moment.
 */
package ch.cybeno.framework.webservices

import ch.cybeno.framework.global.FlipperHelper
import ch.cybeno.framework.global.FlipperOkhttpInterceptor
import ch.cybeno.framework.helpers.AppConfigurationHelper
import ch.cybeno.framework.helpers.CustomPersistentCookieJar
import ch.cybeno.framework.helpers.EnvironmentHelper
import ch.cybeno.framework.helpers.JsonHelper
import ch.cybeno.framework.helpers.OkHttpClientBuilderHelper

import com.franmontiel.persistentcookiejar.ClearableCookieJar

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object SharedApiService {
    //NETWORK INTERCEPTORS

    //flipper
    internal val flipperNetworkInterceptor: FlipperOkhttpInterceptor by lazy {
        // Only read when developer options are available, because its first access is inside that
        // branch of internalHttpClient.
        FlipperHelper.networkInterceptor
    }

    //logging
    internal val okHttpLoggingInterceptor: HttpLoggingInterceptor by lazy {
        HttpLoggingInterceptor()
    }

    //RETROFIT COOKIE JAR

    internal fun provideCookieJar(): ClearableCookieJar {
        // Called once, from the internalHttpClient initializer.
        return CustomPersistentCookieJar.getInstance()
    }


    //HTTPCLIENT
    internal val internalHttpClient: OkHttpClient by lazy {
        val builder = OkHttpClient.Builder()

        // A network interceptor sees each request as it goes over the wire, so Flipper gets the
        // final headers and cookies.
        if (EnvironmentHelper.areDeveloperOptionsAvailable) {
            builder.addNetworkInterceptor(flipperNetworkInterceptor)
        }

        // An application interceptor runs once per call, before any network interceptor.
        builder.addInterceptor(okHttpLoggingInterceptor)

        // The header map is built at this point and is not rebuilt for later requests.
        OkHttpClientBuilderHelper.injectRequestHeadersBuilder(builder, getNeededHTTPHeaders()) //add request headers
        OkHttpClientBuilderHelper.injectResponseHeadersBuilder(builder)

        builder.cookieJar(provideCookieJar())
        return@lazy builder.build()
    }

    //RETROFIT BUILDER
    val retrofitBuilder: Retrofit.Builder by lazy {
        // A builder rather than a built Retrofit is kept, so callers can add their own base URL.
        // Retrofit.Builder is mutable and shared here, so changes one caller makes stay on it for
        // the next.
        Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(JsonHelper.getInstance().gson))
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .client(internalHttpClient)
    }

    //HELPERS

    internal fun getNeededHTTPHeaders(): Map<String, String> {
        val appHelper = AppConfigurationHelper.getInstance()
        return buildMap {
            put("DeviceApplicationGUID", appHelper.deviceApplicationGUID)
            put("BundleName", appHelper.bundleName)
            put("BundleVersion", appHelper.bundleVersion)
            put("Platform", appHelper.platform)
            put("PlatformVersion", appHelper.platformVersion)
            put("Device", appHelper.deviceName)
            put("Model", appHelper.modelName)
            put("Accept", appHelper.acceptedWebservice)
            // Fixed value: every request claims a JSON body, whatever it actually sends.
            put("Content-Type", "application/json")
            put("User-Agent", appHelper.userAgent)
        }
    }
}
