package ch.cybeno.carfinder.favorites

import android.content.Context
import ch.cybeno.carfinder.CFApplication
import ch.cybeno.common.cf.managers.MakesManager
import ch.cybeno.common.cf.managers.SearchCriteriaManager
import ch.cybeno.common.cf.managers.SettingsManager
import ch.cybeno.framework.helpers.CustomPersistentCookieJar
import ch.cybeno.framework.helpers.PreferencesHelper
import ch.cybeno.framework.managers.CybenoUserManager
import com.google.firebase.provider.FirebaseInitProvider
import org.robolectric.Robolectric
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowApplication
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector
import stubs.apiserver.ApiStandInServer

/**
 * The start harness's start (testing/OsStartShadow) in a fresh process whose environment setting
 * was stored in an earlier run (the developer settings' custom host): the app's static singletons
 * are new, and the start-up requests, with the sign-in settings (CFAuthModule) and the client token
 * they fetch, go to the API stand-in, as on a device pointed at it. Used with @Config(shadows).
 */
@Implements(CFApplication::class)
class StandInStartShadow : ShadowApplication() {
    @RealObject
    private lateinit var application: CFApplication

    @Implementation
    protected fun onCreate() {
        listOf(PreferencesHelper::class.java, SearchCriteriaManager::class.java, MakesManager::class.java,
            SettingsManager::class.java, CybenoUserManager::class.java, CustomPersistentCookieJar::class.java).forEach { forget(it) }
        application.getSharedPreferences("appPreferences", Context.MODE_PRIVATE).edit()
            .putString("currentEnvironment", "custom").putString("customWebserviceURL", ApiStandInServer.start()).commit()
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "ch.cybeno.carfinder.firebaseinitprovider")
        reflector(CFApplicationReflector::class.java, application).onCreate()
    }

    @ForType(CFApplication::class)
    interface CFApplicationReflector {
        @Direct
        fun onCreate()
    }

    companion object {
        /** Drops a class's static instance of itself, as a new process would not have it. */
        fun forget(type: Class<*>) = type.declaredFields
            .filter { it.type == type && java.lang.reflect.Modifier.isStatic(it.modifiers) }
            .forEach { it.isAccessible = true; it.set(null, null) }
    }
}
