package ch.cybeno.testing

import android.Manifest
import android.content.Context
import android.os.Handler
import android.os.Looper
import ch.cybeno.carfinder.CFApplication
import ch.cybeno.common.cf.managers.MakesManager
import ch.cybeno.common.cf.managers.SearchCriteriaManager
import ch.cybeno.common.cf.managers.SettingsManager
import ch.cybeno.framework.helpers.ContextHelper
import ch.cybeno.framework.helpers.CustomPersistentCookieJar
import ch.cybeno.framework.helpers.LocaleHelper
import ch.cybeno.framework.helpers.PreferencesHelper
import ch.cybeno.framework.managers.CybenoUserManager
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.provider.FirebaseInitProvider
import dagger.hilt.EntryPoints
import okhttp3.OkHttpClient
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowApplication
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector
import retrofit2.Retrofit
import stubs.apiserver.ApiStandInServer

/**
 * The host's part of the app start that Robolectric leaves out, for every test: a new process,
 * whose static singletons (the app's managers, the login, the cookie jar, Firebase's instances) are
 * new; the normal permissions of the manifest, which the OS grants at install; the environment
 * setting of an earlier run (developer settings, custom host) naming the API stand-in; web service
 * answers on the main thread, as Retrofit's Android platform gives them on a device; and, before
 * Application.onCreate, the content providers that the (merged) manifest declares, here Firebase's
 * init provider. Then the app's own onCreate runs unchanged. Each test ends with awaitQuiet(), so
 * that none of the app's requests answers into the next test.
 */
@Implements(CFApplication::class)
class OsStartShadow : ShadowApplication() {
    @RealObject
    private lateinit var application: CFApplication

    @Implementation
    protected fun onCreate() {
        // Dropped first, so the app's onCreate builds each of them anew, as in a new process.
        listOf(PreferencesHelper::class.java, SearchCriteriaManager::class.java, MakesManager::class.java,
            SettingsManager::class.java, CybenoUserManager::class.java, CustomPersistentCookieJar::class.java,
            LocaleHelper::class.java).forEach { forget(it) }
        // Firebase Analytics 22.1.0 keeps its instances the same way (front end, measurement core and
        // the Kotlin accessors' copies), and Firebase its app
        val analytics = FirebaseAnalytics::class.java
        listOf(analytics, Class.forName("com.google.android.gms.internal.measurement.zzdv"),
            Class.forName("com.google.android.gms.measurement.internal.zzhw")).forEach { forget(it) }
        // These files hold a FirebaseAnalytics field, so their fields are matched by that type
        // rather than by their own class.
        listOf("com.google.firebase.analytics.AnalyticsKt", "com.google.firebase.analytics.ktx.AnalyticsKt")
            .forEach { forget(Class.forName(it), analytics) }
        FirebaseApp.clearInstancesForTest()
        ContextHelper.setAppContext(application)
        // No activity carries over from the previous test.
        ContextHelper.setCurrentActivity(null)
        ContextHelper.setMainActivity(null)
        grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
        // commit rather than apply, so the environment is written before the app's onCreate reads
        // it.
        application.getSharedPreferences("appPreferences", Context.MODE_PRIVATE).edit()
            .putString("currentEnvironment", "custom").putString("customWebserviceURL", ApiStandInServer.start()).commit()
        val builder = retrofitBuilder()
        // Answers are posted to the main looper, so tests must run it (awaitQuiet, waitUntil) for
        // callbacks to arrive.
        builder.callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
        // The builder's callFactory field holds the app's OkHttpClient; it is kept so awaitQuiet
        // can count its calls.
        client = Retrofit.Builder::class.java.getDeclaredField("callFactory").apply { isAccessible = true }.get(builder) as OkHttpClient
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "ch.cybeno.carfinder.firebaseinitprovider")
        // @Direct calls the real CFApplication.onCreate, not this shadow method, which would
        // recurse.
        reflector(CFApplicationReflector::class.java, application).onCreate()
    }

    /** The app's shared Retrofit builder (WebserviceBase's entry point into the Hilt component). */
    private fun retrofitBuilder(): Retrofit.Builder {
        val entryPoint = Class.forName("ch.cybeno.framework.webservices.WebserviceBase\$WebserviceBaseEntryPoint")
        return entryPoint.getDeclaredMethod("getCybenoRetrofitBuilder").apply { isAccessible = true }
            .invoke(EntryPoints.get(application, entryPoint)) as Retrofit.Builder
    }

    @ForType(CFApplication::class)
    interface CFApplicationReflector {
        @Direct
        fun onCreate()
    }

    companion object {
        /** The HTTP client of the app started last (web services and sign-in share it). */
        private var client: OkHttpClient? = null

        /** Drops [holder]'s static instance of [type], as a new process would not have it. */
        fun forget(holder: Class<*>, type: Class<*> = holder) = holder.declaredFields
            .filter { it.type == type && java.lang.reflect.Modifier.isStatic(it.modifiers) }
            .forEach { it.isAccessible = true; it.set(null, null) }

        /**
         * Runs the main looper until the app's requests have ended: its HTTP client has no call
         * left and the main thread nothing due, for a few checks in a row (an answer handled on the
         * main thread may send the next request).
         */
        fun awaitQuiet() {
            val looper = shadowOf(Looper.getMainLooper())
            var quiet = 0
            // 1500 rounds with a 10 ms sleep each is at least 15 s before giving up.
            repeat(1500) {
                looper.idle()
                // Before any app start the client is null, which counts as no calls.
                val calls = client?.dispatcher?.let { it.runningCallsCount() + it.queuedCallsCount() } ?: 0
                // Any busy check resets the count; three quiet checks in a row end the wait.
                quiet = if (calls == 0 && looper.isIdle) quiet + 1 else 0
                if (quiet == 3) return
                Thread.sleep(10)
            }
            throw AssertionError("the app's requests did not end")
        }
    }
}

/**
 * Waits (running the main looper) until [condition] holds, for up to 20 s, then until the app's
 * requests have ended, so that the test's next step starts from a quiet app.
 */
fun waitUntil(what: String, condition: () -> Boolean) {
    // 1000 rounds of 20 ms sleep make the 20 s; running the looper adds to that.
    repeat(1000) {
        shadowOf(Looper.getMainLooper()).idle()
        // awaitQuiet throws if the requests never end, so a condition that is met still fails on a
        // busy app.
        if (condition()) return OsStartShadow.awaitQuiet()
        Thread.sleep(20)
    }
    throw AssertionError("timed out waiting for $what")
}
