package ch.cybeno.carfinder.insertion

import android.Manifest
import ch.cybeno.carfinder.CFApplication
import ch.cybeno.common.cf.managers.MakesManager
import ch.cybeno.common.cf.managers.SearchCriteriaManager
import ch.cybeno.common.cf.managers.SettingsManager
import ch.cybeno.framework.helpers.CustomPersistentCookieJar
import ch.cybeno.framework.helpers.PreferencesHelper
import ch.cybeno.framework.managers.CybenoUserManager
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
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
 * the user's login among them, and Firebase's are new rather than left by an earlier test. Used with
 * @Config(shadows).
 */
@Implements(CFApplication::class)
class NewProcessStartShadow : ShadowApplication() {
    @RealObject
    private lateinit var application: CFApplication

    @Implementation
    protected fun onCreate() {
        listOf(PreferencesHelper::class.java, SearchCriteriaManager::class.java, MakesManager::class.java,
            SettingsManager::class.java, CybenoUserManager::class.java, CustomPersistentCookieJar::class.java).forEach { forget(it) }
        // Firebase Analytics 22.1.0 keeps its instances the same way (front end, measurement core and
        // the Kotlin accessors' copies), and Firebase its app: anew, they work for this application
        val analytics = FirebaseAnalytics::class.java
        listOf(analytics, Class.forName("com.google.android.gms.internal.measurement.zzdv"),
            Class.forName("com.google.android.gms.measurement.internal.zzhw")).forEach { forget(it) }
        listOf("com.google.firebase.analytics.AnalyticsKt", "com.google.firebase.analytics.ktx.AnalyticsKt")
            .forEach { forget(Class.forName(it), analytics) }
        FirebaseApp.clearInstancesForTest()
        // the normal permissions of the manifest, which the OS grants at install
        grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "ch.cybeno.carfinder.firebaseinitprovider")
        reflector(Start::class.java, application).onCreate()
    }

    /** Drops [holder]'s static instance of [type], as a new process would not have it. */
    private fun forget(holder: Class<*>, type: Class<*> = holder) = holder.declaredFields
        .filter { it.type == type && java.lang.reflect.Modifier.isStatic(it.modifiers) }
        .forEach { it.isAccessible = true; it.set(null, null) }

    @ForType(CFApplication::class)
    interface Start {
        @Direct
        fun onCreate()
    }
}
