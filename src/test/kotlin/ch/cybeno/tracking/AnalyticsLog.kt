package ch.cybeno.tracking

import android.Manifest
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.util.Log
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.measurement.AppMeasurementService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

/**
 * What Firebase Analytics (the served SDK) reports about the calls it gets, read from its own debug
 * log, tag FA (on a device: adb shell setprop log.tag.FA VERBOSE). [start] also does the host's
 * part that Robolectric leaves out: the app's normal permissions are granted, as at install, and
 * the SDK's measurement service (AppMeasurementService, in the manifest) is bound when the SDK asks.
 */
object AnalyticsLog {
    fun start() {
        ShadowLog.setLoggable("FA", Log.VERBOSE)
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
        val service = ComponentName(app, AppMeasurementService::class.java)
        val binder = Robolectric.buildService(AppMeasurementService::class.java).create().get()
            .onBind(Intent("com.google.android.gms.measurement.START").setComponent(service))
        shadowOf(app).setComponentNameAndServiceForBindService(service, binder)
    }

    /** The SDK's log lines so far. */
    fun lines(): List<String> = ShadowLog.getLogsForTag("FA").map { it.msg }

    /** Waits (the SDK works on its own threads) for a log line that [matches]. */
    fun await(what: String, matches: (String) -> Boolean): String {
        val end = System.currentTimeMillis() + 15_000
        while (true) {
            lines().firstOrNull(matches)?.let { return it }
            check(System.currentTimeMillis() < end) { "Firebase Analytics did not log $what; it logged:\n" + lines().joinToString("\n") }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /** Waits for the SDK's record of an event it stored after [since] lines (names as "screen_view(_vs)"). */
    fun event(name: String, since: Int = 0, matches: (String) -> Boolean = { true }): String =
        await("the event $name") { it.startsWith("Logging event: origin=app,name=$name,") && matches(it) && it in lines().drop(since) }
}
