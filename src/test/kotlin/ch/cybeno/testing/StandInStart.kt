package ch.cybeno.testing

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import ch.cybeno.carfinder.CFApplication
import ch.cybeno.common.cf.managers.MakesManager
import ch.cybeno.common.cf.managers.SearchCriteriaManager
import ch.cybeno.common.cf.managers.SettingsManager
import ch.cybeno.framework.helpers.ContextHelper
import ch.cybeno.framework.helpers.CustomPersistentCookieJar
import ch.cybeno.framework.helpers.EnvironmentHelper
import ch.cybeno.framework.helpers.LocaleHelper
import ch.cybeno.framework.helpers.PreferencesHelper
import ch.cybeno.framework.managers.CybenoUserManager
import com.google.firebase.provider.FirebaseInitProvider
import dagger.hilt.internal.GeneratedComponentManager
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
 * The start of OsStartShadow in a new process of an app whose environment setting (developer
 * settings, custom host), stored in an earlier run, names the API stand-in: the static singletons
 * are new, and what the app builds at its start (HTTP client, sign-in settings of CFAuthModule)
 * points at the stand-in and trusts it; web service answers come on the main thread, as on the device.
 * Tests that use it call awaitQuiet() after each test. Used with @Config(shadows = [StandInStart::class]).
 */
@Implements(CFApplication::class)
class StandInStart : ShadowApplication() {
    @RealObject
    private lateinit var application: CFApplication

    @Implementation
    protected fun onCreate() {
        listOf(PreferencesHelper::class.java, SearchCriteriaManager::class.java, MakesManager::class.java,
            SettingsManager::class.java, CybenoUserManager::class.java, CustomPersistentCookieJar::class.java,
            LocaleHelper::class.java).forEach { type ->
            type.declaredFields.filter { it.type == type && java.lang.reflect.Modifier.isStatic(it.modifiers) }
                .forEach { it.isAccessible = true; it.set(null, null) }
        }
        ContextHelper.setAppContext(application)
        EnvironmentHelper.environment = EnvironmentHelper.Environment.CUSTOM
        EnvironmentHelper.customWebserviceURL = ApiStandInServer.start()
        // On the device Retrofit (its Android platform) answers callbacks on the main thread; on the
        // JVM it picks none, so the app's shared builder is given the main thread (as StartApp does).
        retrofitBuilder().callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "ch.cybeno.carfinder.firebaseinitprovider")
        reflector(CFApplicationReflector::class.java, application).onCreate()
    }

    companion object {
        private fun retrofitBuilder(): Retrofit.Builder {
            val component = (ApplicationProvider.getApplicationContext<Context>() as GeneratedComponentManager<*>).generatedComponent()
            return Class.forName("ch.cybeno.framework.webservices.WebserviceBase\$WebserviceBaseEntryPoint")
                .getDeclaredMethod("getCybenoRetrofitBuilder").apply { isAccessible = true }.invoke(component) as Retrofit.Builder
        }

        /**
         * Waits until the app's HTTP client has no calls left and the main thread nothing due, so
         * that no answer to this test's app (its start-up requests) reaches the next test.
         */
        fun awaitQuiet() {
            val client = retrofitBuilder().baseUrl("https://${ApiStandInServer.start()}/").build().callFactory() as OkHttpClient
            waitUntil("the app's requests to end") {
                client.dispatcher.runningCallsCount() + client.dispatcher.queuedCallsCount() == 0 &&
                    shadowOf(Looper.getMainLooper()).isIdle
            }
        }
    }

    @ForType(CFApplication::class)
    interface CFApplicationReflector {
        @Direct
        fun onCreate()
    }
}
