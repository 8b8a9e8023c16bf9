package ch.cybeno.tracking

import android.Manifest
import android.app.Application
import android.os.Looper
import android.util.Log
import androidx.test.core.app.ApplicationProvider
import ch.cybeno.carfinder.R
import ch.cybeno.carfinder.main.MainActivity
import com.google.android.gms.measurement.api.AppMeasurementSdk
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
        ShadowLog.setLoggable("FA", Log.VERBOSE); ShadowLog.setLoggable("FA-SVC", Log.VERBOSE)
        val app = ApplicationProvider.getApplicationContext<Application>()
        AppMeasurementSdk.getInstance(app).registerOnMeasurementEventListener { origin, name, params, ts -> println("EVENT $origin $name $params") }
        for (i in 0 until 4) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); Thread.sleep(100) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.navigation_advertise
        for (i in 0 until 6) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); Thread.sleep(100) }
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.navigation_more
        for (i in 0 until 6) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); Thread.sleep(100) }
        (app as ch.cybeno.carfinder.CFApplication).trackingManager.sendEvent(ch.cybeno.carfinder.more.tracking.MoreTrackingEvent.DidSelectTerms.toEventModel())
        for (i in 0 until 6) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); Thread.sleep(100) }
        AppMeasurementSdk.getInstance(app).logEvent("app", "test_event", android.os.Bundle().apply { putString("k", "v") })
        com.google.firebase.analytics.FirebaseAnalytics.getInstance(app).logEvent("test_event2", android.os.Bundle().apply { putString("k", "v") })
        for (i in 0 until 6) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); Thread.sleep(100) }
        ShadowLog.getLogs().filter { it.tag.startsWith("FA") }.forEach { println("LOG " + it.tag + " " + it.type + " " + it.msg); it.throwable?.printStackTrace(System.out) }
    }
}
