package ch.cybeno.carfinder.insertion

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

/**
 * The start harness's start (testing/OsStartShadow) in a new process: the app's static singletons,
 * the user's login among them, are new rather than left by an earlier test. Used with @Config(shadows).
 */
@Implements(CFApplication::class)
class NewProcessStartShadow : ShadowApplication() {
    @RealObject
    private lateinit var application: CFApplication

    @Implementation
    protected fun onCreate() {
        listOf(PreferencesHelper::class.java, SearchCriteriaManager::class.java, MakesManager::class.java,
            SettingsManager::class.java, CybenoUserManager::class.java, CustomPersistentCookieJar::class.java)
            .forEach { type ->
                type.declaredFields.filter { it.type == type && java.lang.reflect.Modifier.isStatic(it.modifiers) }
                    .forEach { it.isAccessible = true; it.set(null, null) }
            }
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "ch.cybeno.carfinder.firebaseinitprovider")
        reflector(Start::class.java, application).onCreate()
    }

    @ForType(CFApplication::class)
    interface Start {
        @Direct
        fun onCreate()
    }
}
