package ch.cybeno.testing

import ch.cybeno.carfinder.CFApplication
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
 * The host's part of the app start that Robolectric leaves out: before Application.onCreate the OS
 * creates the content providers that the (merged) manifest declares; here that is Firebase's init
 * provider, behind Firebase.analytics. Then the app's own onCreate runs unchanged.
 */
@Implements(CFApplication::class)
class OsStartShadow : ShadowApplication() {
    @RealObject
    private lateinit var application: CFApplication

    @Implementation
    protected fun onCreate() {
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "ch.cybeno.carfinder.firebaseinitprovider")
        reflector(CFApplicationReflector::class.java, application).onCreate()
    }

    @ForType(CFApplication::class)
    interface CFApplicationReflector {
        @Direct
        fun onCreate()
    }
}
