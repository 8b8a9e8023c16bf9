package ch.cybeno.carfinder.search

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ch.cybeno.carfinder.R
import ch.cybeno.carfinder.main.MainActivity
import ch.cybeno.carfinder.search.view.fragments.SearchFragment
import ch.cybeno.framework.helpers.EnvironmentHelper
import ch.cybeno.testing.AppState
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.apiserver.ApiStandInServer
import java.time.Duration

/** Test driver of the search tab: the app started at MainActivity, against the API stand-in. */
class SearchTab(serverReachable: Boolean = true) {
    val activity: MainActivity
    val fragment: SearchFragment

    init {
        AppState.fresh()
        EnvironmentHelper.environment = EnvironmentHelper.Environment.CUSTOM
        EnvironmentHelper.customWebserviceURL = if (serverReachable) ApiStandInServer.start() else "localhost:1"
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        fragment = activity.supportFragmentManager.fragments.filterIsInstance<SearchFragment>().single()
    }

    val button: Button get() = activity.findViewById(R.id.searchButton)

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets the delayed count request go out, then idles until its answer is shown (or times out). */
    fun awaitCount(): String {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val end = System.currentTimeMillis() + 10_000
        while (!button.isEnabled && System.currentTimeMillis() < end) { Thread.sleep(20); idle() }
        assertTrue("count answered", button.isEnabled)
        return button.text.toString()
    }

    private fun rowViews(): List<View> {
        val list = activity.findViewById<RecyclerView>(R.id.searchRecyclerView)
        list.measure(0, 0); list.layout(0, 0, 1000, 20000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** Title to detail text of each criteria row on screen. */
    fun rows(): Map<String, String> = rowViews().associate {
        it.findViewById<TextView>(R.id.title).text.toString() to it.findViewById<TextView>(R.id.detail).text.toString()
    }

    fun row(title: String): View = rowViews().single { it.findViewById<TextView>(R.id.title).text == title }

    fun open(title: String) { row(title).findViewById<View>(R.id.clickContainer).performClick(); idle() }
}
