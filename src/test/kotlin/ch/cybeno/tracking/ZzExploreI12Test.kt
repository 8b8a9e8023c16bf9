package ch.cybeno.tracking

import android.Manifest
import android.app.Application
import android.os.Looper
import android.util.Log
import androidx.test.core.app.ApplicationProvider
import ch.cybeno.carfinder.R
import ch.cybeno.carfinder.main.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ZzExploreI12Test {
    @Test
    fun explore() {
        ShadowLog.setLoggable("FA", Log.VERBOSE)
        ShadowLog.setLoggable("FA-SVC", Log.VERBOSE)
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
        for (i in 0 until 10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); Thread.sleep(100) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.navigation_advertise
        for (i in 0 until 30) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); Thread.sleep(100) }
        ShadowLog.getLogs().forEach { println("LOG " + it.tag + " " + it.type + " " + it.msg); it.throwable?.printStackTrace(System.out) }
    }
}
