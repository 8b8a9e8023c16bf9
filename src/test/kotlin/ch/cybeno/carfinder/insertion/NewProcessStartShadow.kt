package ch.cybeno.carfinder.insertion

import ch.cybeno.carfinder.CFApplication
import ch.cybeno.common.cf.managers.MakesManager
import ch.cybeno.common.cf.managers.SearchCriteriaManager
import ch.cybeno.common.cf.managers.SettingsManager
import ch.cybeno.framework.helpers.CustomPersistentCookieJar
import ch.cybeno.framework.helpers.PreferencesHelper
import ch.cybeno.framework.managers.CybenoUserManager
import com.google.firebase.FirebaseApp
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
 * the user's login among them, and Firebase Analytics' are new rather than left by an earlier test.
 * Used with @Config(shadows).
 */
@Implements(CFApplication::class)
class NewProcessStartShadow : ShadowApplication() {
    @RealObject
    private lateinit var application: CFApplication

    @Implementation
    protected fun onCreate() {
        val singletons = listOf(PreferencesHelper::class.java, SearchCriteriaManager::class.java, MakesManager::class.java,
            SettingsManager::class.java, CybenoUserManager::class.java, CustomPersistentCookieJar::class.java) +
            // Firebase Analytics 22.1.0 keeps its instances the same way (the SDK's front end and
            // measurement core); anew, with a new FirebaseApp, they watch this application's
            // activities, as in a new process
            listOf("com.google.firebase.analytics.FirebaseAnalytics", "com.google.android.gms.internal.measurement.zzdv",
                "com.google.android.gms.measurement.internal.zzhw").map { Class.forName(it) }
        singletons.forEach { type ->
            type.declaredFields.filter { it.type == type && java.lang.reflect.Modifier.isStatic(it.modifiers) }
                .forEach { it.isAccessible = true; it.set(null, null) }
        }
        FirebaseApp.clearInstancesForTest()
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "ch.cybeno.carfinder.firebaseinitprovider")
        reflector(Start::class.java, application).onCreate()
    }

    @ForType(CFApplication::class)
    interface Start {
        @Direct
        fun onCreate()
    }
}
