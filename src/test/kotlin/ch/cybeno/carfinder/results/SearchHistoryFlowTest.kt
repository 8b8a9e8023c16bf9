/*
 * Drives one flow through ResultsScreen. Two searches each open a results screen, and the test
 * waits until each has items before going on. The SearchFragment's history menu action then starts
 * SearchHistoryActivity, which the test builds from the captured intent, lays out, checks row by
 * row, and taps. The history's result is handed back to MainActivity by hand. The restored search
 * is then read both from SearchCriteriaManager and from the search tab's visible rows.
 */
package ch.cybeno.carfinder.results

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ch.cybeno.carfinder.R
import ch.cybeno.carfinder.results.ResultsScreen.Companion.idle
import ch.cybeno.carfinder.results.ResultsScreen.Companion.items
import ch.cybeno.carfinder.results.ResultsScreen.Companion.waitFor
import ch.cybeno.carfinder.search.view.activities.SearchHistoryActivity
import ch.cybeno.carfinder.search.view.fragments.SearchFragment
import ch.cybeno.common.cf.managers.SearchCriteriaManager
import ch.cybeno.common.cf.models.SearchCriteria
import ch.cybeno.testing.OsStartShadow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem

/** Each results load saves its search; the search tab's history lists them and re-runs one. */
@RunWith(RobolectricTestRunner::class)
class SearchHistoryFlowTest {

    @After
    fun awaitQuiet() = OsStartShadow.awaitQuiet()

    @Test
    fun resultsLoadsAreSavedAndAHistoryEntryRestoresItsCriteriaOnTheSearchTab() {
        val screen = ResultsScreen()
        val audi = screen.search(SearchCriteria().apply { makeLabelId = 1; modelGroupLabelId = 101 })
        // The second search reassigns screen.results, so this load is waited for first.
        waitFor("the Audi results") { items(audi).isNotEmpty() }
        // An empty SearchCriteria is the newer search, and it is listed first as All makes and All
        // models.
        val all = screen.search(SearchCriteria())
        waitFor("all results") { items(all).isNotEmpty() }

        // single() fails unless exactly one SearchFragment is attached to MainActivity.
        val fragment = screen.main.supportFragmentManager.fragments.filterIsInstance<SearchFragment>().single()
        fragment.onOptionsItemSelected(RoboMenuItem(R.id.action_saved_search))
        val started = shadowOf(screen.main).nextStartedActivityForResult
        // Robolectric does not launch started activities, so the history is built from the
        // captured intent.
        val history = Robolectric.buildActivity(SearchHistoryActivity::class.java, started.intent).setup().get()
        val list = history.findViewById<RecyclerView>(R.id.searchHistoryList)
        // There is one entry per search above, and the adapter fills later, hence the wait.
        waitFor("the history") { list.adapter?.itemCount == 2 }
        // A RecyclerView creates child rows only on layout, so it is measured and laid out by hand
        // in a tall area that holds both rows.
        list.measure(0, 0); list.layout(0, 0, 1000, 5000)
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        fun texts(row: android.view.View) = listOf(R.id.searchHistoryModel, R.id.searchHistoryModelGroupAndAggregated)
            .map { row.findViewById<TextView>(it).text.toString() }
        assertEquals(listOf("All makes", "All models"), texts(rows[0]))
        assertEquals("Audi", texts(rows[1])[0])

        rows[1].performClick()
        idle()
        assertTrue(history.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(history).resultCode)
        // Robolectric does not route the result back, so MainActivity receives it here with the
        // start intent and null data.
        shadowOf(screen.main).receiveResult(started.intent, Activity.RESULT_OK, null)
        idle()
        val criteria = SearchCriteriaManager.getInstance().getCurrentSearchCriteria()!!
        assertEquals(1, criteria.makeLabelId)
        assertEquals(101, criteria.modelGroupLabelId)
        val searchRows = screen.main.findViewById<RecyclerView>(R.id.searchRecyclerView).let { r -> (0 until r.childCount).map { r.getChildAt(it) } }
        assertTrue(searchRows.any { it.findViewById<TextView>(R.id.detail)?.text?.toString() == "Audi" })
    }
}
