package ch.cybeno.carfinder.search

import android.app.Activity
import android.app.Dialog
import android.content.Intent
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
import ch.cybeno.testing.OsStartShadow
import ch.cybeno.testing.waitUntil
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Test driver of the search tab: the app started at MainActivity (search tab) against the API
 * stand-in (testing/OsStartShadow), with the criteria stored beforehand. Screens the tab starts
 * are opened from the intents it sends, and their results handed back as Android would.
 */
class SearchTab(stored: SearchCriteria? = null) {
    /**
     * The criteria are stored before the activity is built, so the tab reads them when it is
     * created.
     */
    private val controller = run {
        stored?.let { SearchCriteriaManager.getInstance().updateCurrentSearchCriteria(it) }
        Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    /**
     * A getter: after recreate the controller holds a new activity, and a kept reference would
     * point at the destroyed one.
     */
    val activity: MainActivity get() = controller.get()

    init {
        idle()
    }

    /** Recreates the tab's activity, as a rotation does. */
    fun recreate() {
        controller.recreate()
        idle()
    }

    val criteria: SearchCriteria get() = SearchCriteriaManager.getInstance().currentSearchCriteria

    val button: Button get() = activity.findViewById(R.id.searchButton)

    fun idle() = OsStartShadow.awaitQuiet()

    fun waitFor(what: String, done: () -> Boolean) = waitUntil(what, done)

    /** Lets the delayed count request go out and waits until the button shows [text]. */
    fun awaitButton(text: String) {
        // Moves the main looper clock 1100 ms ahead so the delayed count request is sent; the step
        // must not be shorter than the app's delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        // Enabled as well as the text, so a label shown while loading does not pass; the message
        // reports the text seen.
        waitFor("button text '$text', is '${button.text}'") { button.isEnabled && button.text == text }
    }

    private fun rowViews(): List<View> {
        val list = activity.findViewById<RecyclerView>(R.id.searchRecyclerView)
        // Idles first so rows added by the last change are laid out before reading them.
        idle()
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** Title to detail text of each criteria row. */
    fun rows(): Map<String, String> = rowViews().associate {
        it.findViewById<TextView>(R.id.title).text.toString() to it.findViewById<TextView>(R.id.detail).text.toString()
    }

    fun detail(title: String) = rows().getValue(title)

    /**
     * Fails unless exactly one row has this title.
     */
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
        // Kept for returnFrom, which must pass the intent that started the screen.
        pending = started.intent
        return screen
    }

    private var pending: Intent? = null

    /** Hands the result [screen] finished with back to the tab. */
    fun returnFrom(screen: Activity) {
        val shadow = shadowOf(screen)
        // A result is only handed back after the screen finished, as Android does.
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
