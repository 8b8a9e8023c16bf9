package ch.cybeno.carfinder.results

import android.app.Dialog
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import ch.cybeno.carfinder.R
import ch.cybeno.carfinder.main.MainActivity
import ch.cybeno.carfinder.results.view.ResultsActivity
import ch.cybeno.carfinder.results.view.adapter.ResultsAdapter
import ch.cybeno.common.cf.managers.SearchCriteriaManager
import ch.cybeno.common.cf.models.SearchCriteria
import ch.cybeno.testing.OsStartShadow
import ch.cybeno.testing.waitUntil
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * Test driver of the results screen: the app started against the API stand-in
 * (testing/OsStartShadow), results opened as the search tab's button opens them.
 */
class ResultsScreen {

    /**
     * Built at once, so every driver starts the app fresh at the search tab.
     */
    val main: MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    init {
        // Lets the start's work finish, so every dialog it shows is among those recorded below.
        idle()
        // the consent layer of the first start stays open behind: it is not the results' dialog
        startDialogs = ShadowDialog.getShownDialogs().toList()
    }

    /** The results screen opened last. */
    lateinit var results: ActivityController<ResultsActivity>

    /** Makes [criteria] the current search, taps the search tab's button and starts what it asks for. */
    fun search(criteria: SearchCriteria? = null): ResultsActivity {
        // Null keeps the current criteria, sort order included.
        criteria?.let { SearchCriteriaManager.getInstance().updateCurrentSearchCriteria(it) }
        main.findViewById<Button>(R.id.searchButton).performClick()
        val intent = shadowOf(main).nextStartedActivity
        // Replaces the last screen; earlier ones are left as they are, not destroyed.
        results = Robolectric.buildActivity(ResultsActivity::class.java, intent).setup()
        idle()
        return results.get()
    }

    companion object {
        fun idle() = OsStartShadow.awaitQuiet()

        fun waitFor(what: String, done: () -> Boolean) = waitUntil(what, done)

        fun list(activity: ResultsActivity): RecyclerView = activity.findViewById(R.id.resultsList)

        /** The list's items (ResultListModel), empty before the first load. */
        fun items(activity: ResultsActivity): List<Any> = (list(activity).adapter as? ResultsAdapter)?.currentList.orEmpty()

        /** Waits until the list holds [count] items. */
        fun awaitItems(activity: ResultsActivity, count: Int) = waitFor("$count list items") { items(activity).size == count }

        /**
         * Shared by all drivers; the driver built last sets it.
         */
        private var startDialogs = listOf<Dialog>()

        /** The dialog shown last since the app's start, if it is still showing. */
        fun shownDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it !in startDialogs }
    }
}
