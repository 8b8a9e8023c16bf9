package ch.cybeno.testing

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
 * The start of OsStartShadow in a new process of an app whose environment setting (developer
 * settings, custom host), stored in an earlier run, names the API stand-in: the static singletons
 * are new, and what the app builds at its start (HTTP client, sign-in settings of CFAuthModule)
 * points at the stand-in and trusts it. Used with @Config(shadows = [StandInStart::class]).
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
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "ch.cybeno.carfinder.firebaseinitprovider")
        reflector(CFApplicationReflector::class.java, application).onCreate()
    }

    @ForType(CFApplication::class)
    interface CFApplicationReflector {
        @Direct
        fun onCreate()
    }
}
