package ch.cybeno.carfinder.search

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import ch.cybeno.carfinder.R
import ch.cybeno.carfinder.main.MainActivity
import ch.cybeno.common.cf.managers.SearchCriteriaManager
import ch.cybeno.common.cf.models.SearchCriteria
import ch.cybeno.framework.helpers.EnvironmentHelper
import ch.cybeno.testing.AppState
import dagger.hilt.EntryPoints
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import stubs.apiserver.ApiStandInServer
import java.time.Duration

/**
 * Test driver of the search tab: the app started at MainActivity (search tab) against the API
 * stand-in, with the criteria stored beforehand. Screens the tab starts are opened from the
 * intents it sends, and their results handed back as Android would.
 */
class SearchTab(stored: SearchCriteria? = null) {
    val activity: MainActivity

    init {
        val context = AppState.fresh()
        EnvironmentHelper.environment = EnvironmentHelper.Environment.CUSTOM
        EnvironmentHelper.customWebserviceURL = ApiStandInServer.start()
        stored?.let { SearchCriteriaManager.getInstance().updateCurrentSearchCriteria(it) }
        // On a device Retrofit answers callbacks on the main thread; on the JVM it would answer on
        // OkHttp's threads, so the app's shared builder gets Android's main-thread executor.
        val entryPoint = Class.forName("ch.cybeno.framework.webservices.WebserviceBase\$WebserviceBaseEntryPoint")
        val builder = entryPoint.getDeclaredMethod("getCybenoRetrofitBuilder").apply { isAccessible = true }
            .invoke(EntryPoints.get(context, entryPoint)) as Retrofit.Builder
        val main = Handler(Looper.getMainLooper())
        builder.callbackExecutor { main.post(it) }
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
    }

    val criteria: SearchCriteria get() = SearchCriteriaManager.getInstance().currentSearchCriteria

    val button: Button get() = activity.findViewById(R.id.searchButton)

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Idles the main looper until [done] holds, for work that finishes on other threads. */
    fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(10)
            idle()
        }
    }

    /** Lets the delayed count request go out and waits until the button shows [text]. */
    fun awaitButton(text: String) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        waitFor("button text '$text', is '${button.text}'") { button.isEnabled && button.text == text }
    }

    private fun rowViews(): List<View> {
        val list = activity.findViewById<RecyclerView>(R.id.searchRecyclerView)
        idle()
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** Title to detail text of each criteria row. */
    fun rows(): Map<String, String> = rowViews().associate {
        it.findViewById<TextView>(R.id.title).text.toString() to it.findViewById<TextView>(R.id.detail).text.toString()
    }

    fun detail(title: String) = rows().getValue(title)

    fun rowView(title: String): View = rowViews().single { it.findViewById<TextView>(R.id.title).text == title }

    fun tapRow(title: String) {
        rowView(title).findViewById<View>(R.id.clickContainer).performClick()
        idle()
    }

    fun toolbarAction(id: Int) {
        activity.findViewById<Toolbar>(R.id.toolbarAsActionbar).menu.performIdentifierAction(id, 0)
        idle()
    }

    /** The dialog fragment the last row tap showed. */
    fun dialog(tag: String): Dialog =
        (activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).requireDialog()

    /** The activity the tab started last, opened from its intent. */
    fun <T : Activity> opened(type: Class<T>): T {
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(type.name, started.intent.component!!.className)
        val screen = Robolectric.buildActivity(type, started.intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // its first frames
        pending = started.intent
        return screen
    }

    private var pending: Intent? = null

    /** Hands the result [screen] finished with back to the tab. */
    fun returnFrom(screen: Activity) {
        val shadow = shadowOf(screen)
        check(screen.isFinishing) { "${screen.javaClass.simpleName} did not finish" }
        shadowOf(activity).receiveResult(pending!!, shadow.resultCode, shadow.resultIntent)
        idle()
    }

    /** Text views under [root], depth first. */
    fun texts(root: View): List<TextView> = when (root) {
        is TextView -> listOf(root)
        is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        else -> emptyList()
    }
}
