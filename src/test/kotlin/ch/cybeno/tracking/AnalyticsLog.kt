package ch.cybeno.tracking

import android.app.Application
import android.os.Looper
import android.util.Log
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.measurement.api.AppMeasurementSdk
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.util.concurrent.CopyOnWriteArrayList

/**
 * What Firebase Analytics (the served SDK) reports about the calls it gets: the events it logs, as
 * its event listener hears them (AppMeasurementSdk, the hook Firebase's own SDKs listen on), and
 * its debug log, tag FA (on a device: adb shell setprop log.tag.FA VERBOSE). For apps started by
 * testing/OsStartShadow, whose SDK is new.
 */
object AnalyticsLog {
    private val events = CopyOnWriteArrayList<String>()
    /**
     * The SDK calls the listener on its own threads, hence the copy-on-write list.
     */
    private val listener = AppMeasurementSdk.OnEventListener { origin, name, params, _ -> events += "$origin $name $params" }

    fun start() {
        // Without this, ShadowLog does not record the SDK's verbose FA lines.
        ShadowLog.setLoggable("FA", Log.VERBOSE)
        events.clear()
        AppMeasurementSdk.getInstance(ApplicationProvider.getApplicationContext<Application>()).registerOnMeasurementEventListener(listener)
    }

    /** The SDK's log lines so far. */
    fun lines(): List<String> = ShadowLog.getLogsForTag("FA").map { it.msg }

    /** The events the SDK logged so far, as "origin name Bundle[{parameters}]". */
    fun events(): List<String> = events.toList()

    /** Waits (the SDK works on its own threads) until [found] finds something in what the SDK reported. */
    fun <T : Any> await(what: String, found: () -> T?): T {
        // The SDK works on its own threads, so it gets up to 15 seconds to report.
        val end = System.currentTimeMillis() + 15_000
        while (true) {
            found()?.let { return it }
            check(System.currentTimeMillis() < end) {
                "Firebase Analytics did not report $what; it logged:\n" + lines().joinToString("\n") + "\nevents:\n" + events.joinToString("\n")
            }
            // Work the SDK posts to the main thread runs only when the main looper is idled here.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Waits for the event [name] the app logged, the [since]-th event on. */
    fun event(name: String, since: Int = 0): String = await("the event $name") { events().drop(since).firstOrNull { it.startsWith("app $name ") } }
}
