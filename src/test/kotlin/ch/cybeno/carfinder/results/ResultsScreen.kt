package ch.cybeno.carfinder.results

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ch.cybeno.carfinder.R
import ch.cybeno.carfinder.main.MainActivity
import ch.cybeno.carfinder.results.view.ResultsActivity
import ch.cybeno.common.cf.managers.SearchCriteriaManager
import ch.cybeno.common.cf.models.SearchCriteria
import ch.cybeno.framework.helpers.EnvironmentHelper
import ch.cybeno.testing.AppState
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.apiserver.ApiStandInServer

/** Test driver: the app pointed at the API stand-in, results opened from the search tab's button. */
object ResultsScreen {

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Idles the main looper until [done] holds (work on Schedulers.io() ends on other threads). */
    fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            idle()
            Thread.sleep(10)
        }
        idle()
    }

    /** Fresh app state against the stand-in (or an unreachable host) with [criteria] as current search. */
    fun prepare(criteria: SearchCriteria = SearchCriteria(), reachable: Boolean = true) {
        AppState.fresh()
        EnvironmentHelper.environment = EnvironmentHelper.Environment.CUSTOM
        EnvironmentHelper.customWebserviceURL = if (reachable) ApiStandInServer.start() else "localhost:1"
        SearchCriteriaManager.getInstance().updateCurrentSearchCriteria(criteria)
    }

    /** Taps the search tab's button and starts the activity it asks for. */
    fun openFromSearchTab(): ActivityController<ResultsActivity> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        main.findViewById<Button>(R.id.searchButton).performClick()
        val intent: Intent = shadowOf(main).nextStartedActivity
        return Robolectric.buildActivity(ResultsActivity::class.java, intent).setup()
    }

    fun list(activity: ResultsActivity): RecyclerView = activity.findViewById(R.id.resultsList)

    /** The rows laid out now, as views. */
    fun rowViews(activity: ResultsActivity): List<View> {
        val list = list(activity)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** Titles of the result rows laid out now. */
    fun titles(activity: ResultsActivity): List<String> = rowViews(activity)
        .mapNotNull { it.findViewById<TextView>(R.id.titleTextView)?.text?.toString() }

    /** Waits until the list holds rows. */
    fun awaitRows(activity: ResultsActivity) = waitFor("rows") { (list(activity).adapter?.itemCount ?: 0) > 0 }
}
