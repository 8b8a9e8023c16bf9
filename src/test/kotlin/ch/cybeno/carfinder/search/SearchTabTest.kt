/*
 * Exercises the search tab through SearchTab. Each test starts MainActivity with fresh or stored
 * criteria, then taps rows, fills from/to and choice dialogs, and opens the selector and history
 * screens from the intents the tab sends. Each checks both the criteria held by
 * SearchCriteriaManager and the detail texts of the visible rows, so every choice is verified as
 * saved and as shown. The private extensions wrap the dialog and list steps, and each ends by
 * settling the app before the rows are read again. The h2000dp qualifier gives a 2000dp tall
 * screen, so more criteria rows are laid out as children for rows() to read.
 */
package ch.cybeno.carfinder.search

import android.content.DialogInterface
import android.os.Looper
import android.widget.EditText
import android.widget.ListView
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import ch.cybeno.carfinder.CFApplication
import ch.cybeno.carfinder.R
import ch.cybeno.carfinder.search.view.activities.MakeSelectorActivity
import ch.cybeno.carfinder.search.view.activities.ModelSelectorActivity
import ch.cybeno.carfinder.search.view.activities.SearchHistoryActivity
import ch.cybeno.carfinder.search.view.fragments.MakeModelListFragment
import ch.cybeno.common.cf.models.SearchCriteria
import ch.cybeno.common.cf.storage.CFSearchHistoryManager
import ch.cybeno.testing.OsStartShadow
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The search tab's jobs, from the app's start (MainActivity, search tab) against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class SearchTabTest {

    @After
    fun awaitQuiet() = OsStartShadow.awaitQuiet()

    /**
     * Opens the row's from/to dialog and types both bounds. It then dismisses without pressing any
     * button, which in these tests is the step that stores them.
     */
    private fun SearchTab.range(row: String, from: String, to: String) {
        tapRow(row)
        val dialog = dialog("SearchFromToDialogFragment")
        dialog.findViewById<EditText>(R.id.from).setText(from)
        dialog.findViewById<EditText>(R.id.to).setText(to)
        dialog.dismiss()
        idle()
    }

    /** Taps the items labelled [labels] in the list of the choice dialog shown under [tag]. */
    private fun SearchTab.choose(tag: String, vararg labels: String): AlertDialog {
        val dialog = dialog(tag) as AlertDialog
        // Positions come from the adapter's item strings, so each label must match a displayed
        // text exactly.
        val items = (0 until dialog.listView.count).map { dialog.listView.getItemAtPosition(it).toString() }
        labels.forEach { dialog.listView.performItemClick(null, items.indexOf(it), 0) }
        idle()
        return dialog
    }

    /**
     * Keys each visible row by the text of its only TextView. single() fails if a row has none or
     * several, and associateBy keeps the last row for a repeated label.
     */
    private fun ListView.rows(tab: SearchTab) =
        (0 until childCount).map { getChildAt(it) }.associateBy { tab.texts(it).single().text.toString() }

    /**
     * The fragment's index is used as the tab page: 0 for top makes, 1 for all makes.
     */
    private fun MakeSelectorActivity.list(page: Int) =
        supportFragmentManager.fragments[page].requireView().findViewById<ListView>(R.id.makesListView)

    @Test
    fun searchTabListsItsCriteriaAndCountsThemAtTheStandIn() {
        val tab = SearchTab(SearchCriteria().apply { makeLabelId = 1 })

        assertEquals(listOf("Make", "Model", "Vehicle type", "Price", "First registration", "Mileage", "Power",
            "Inspected vehicles only", "Fuel", "More search criteria"), tab.rows().keys.toList())
        assertEquals("Audi", tab.detail("Make"))
        // awaitButton first advances the main looper past the delayed count request. The count is
        // 4 for makeLabelId 1, and it falls to 2 once inspected-only is on.
        tab.awaitButton("Show 4 vehicles")

        // The switch's click writes the flag straight into the current criteria.
        tab.rowView("Inspected vehicles only").findViewById<Switch>(R.id.switcher).performClick()
        tab.idle()
        assertEquals(true, tab.criteria.inspectedVehiclesOnly)
        tab.awaitButton("Show 2 vehicles")
    }

    @Test
    fun rangeChoiceIsSavedAndShown() {
        val tab = SearchTab()

        tab.range("Price", "5000", "20000")

        assertEquals(5000, tab.criteria.priceFrom)
        assertEquals(20000, tab.criteria.priceTo)
        // The row shows both bounds with currency and thousands separators.
        assertEquals("CHF 5,000 - CHF 20,000", tab.detail("Price"))
    }

    @Test
    fun rangeDialogDropsOutOfRangeBoundsSwapsReversedOnesAndTakesEmptyAsNoBound() {
        val tab = SearchTab()
        // Expanding the extra criteria is needed before the Seats row exists.
        tab.tapRow("More search criteria")

        // 1 and 13 are both dropped as out of range, so Seats stays All.
        tab.range("Seats", "1", "13")
        // The reversed years 2020 and 2010 are stored swapped, as 2010 to 2020.
        tab.range("First registration", "2020", "2010")
        // An empty from leaves mileageFrom null, and the detail reads "up to 50,000 km".
        tab.range("Mileage", "", "50000")

        assertNull(tab.criteria.seatsFrom)
        assertNull(tab.criteria.seatsTo)
        assertEquals(2010, tab.criteria.firstMatriculationYearFrom)
        assertEquals(2020, tab.criteria.firstMatriculationYearTo)
        assertNull(tab.criteria.mileageFrom)
        assertEquals(50000, tab.criteria.mileageTo)
        assertEquals("All", tab.detail("Seats"))
        assertEquals("2010 - 2020", tab.detail("First registration"))
        assertEquals("up to 50,000 km", tab.detail("Mileage"))
    }

    @Test
    fun rangeDialogKeepsItsCriterionWhenTheScreenIsRecreated() {
        val tab = SearchTab()
        tab.tapRow("Mileage")

        // Recreation must show the same dialog under the same tag for the same criterion. priceTo
        // staying null checks that only mileage was written.
        tab.recreate()
        val dialog = tab.dialog("SearchFromToDialogFragment")
        dialog.findViewById<EditText>(R.id.to).setText("50000")
        dialog.dismiss()
        tab.idle()

        assertEquals(50000, tab.criteria.mileageTo)
        assertNull(tab.criteria.priceTo)
    }

    @Test
    fun multipleChoiceIsSaved() {
        val tab = SearchTab()

        tab.tapRow("Fuel")
        // Both items are toggled, and they are saved only through the positive button, as fuel
        // types 3 and 4.
        tab.choose("SearchMultipleChoiceFragment", "Diesel", "Electric")
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        tab.idle()

        assertEquals(listOf(3, 4), tab.criteria.fuelTypes)
        assertEquals("Several selected", tab.detail("Fuel"))
    }

    @Test
    fun singleChoiceIsSavedAndShowLessFoldsTheExtraRows() {
        val tab = SearchTab()
        tab.tapRow("More search criteria")

        tab.tapRow("Transmission")
        // A single-choice dialog closes on the tap itself, so no button is pressed.
        assertFalse(tab.choose("SearchSingleChoiceFragment", "Automatic").isShowing)
        tab.tapRow("Doors")
        tab.choose("SearchSingleChoiceFragment", "4 to 5 doors")

        assertEquals(3, tab.criteria.transmission)
        assertEquals(4, tab.criteria.doorsFrom)
        assertEquals(5, tab.criteria.doorsTo)
        assertEquals("Automatic", tab.detail("Transmission"))
        assertEquals("4 to 5 doors", tab.detail("Doors"))

        // Folding hides the extra rows, and the More row then counts the two criteria set among
        // them.
        tab.tapRow("Fewer search criteria")
        assertFalse("Transmission" in tab.rows())
        assertEquals("2 more criteria set", tab.detail("More search criteria"))
    }

    @Test
    fun resetAsksAndClearsTheCriteria() {
        val tab = SearchTab(SearchCriteria().apply { makeLabelId = 1; priceTo = 30000 })

        // Reset first asks in an AlertDialog. Only its positive button clears the criteria back to
        // a fresh SearchCriteria.
        tab.toolbarAction(R.id.action_reset_search)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        tab.idle()

        assertEquals(SearchCriteria(), tab.criteria)
        assertEquals("All", tab.detail("Make"))
        assertEquals("All", tab.detail("Price"))
    }

    @Test
    fun makeThenModelChosenAndShownAndAllClearsThem() {
        val tab = SearchTab()

        tab.tapRow("Make")
        val makes = tab.opened(MakeSelectorActivity::class.java)
        val tabs = makes.findViewById<TabLayout>(R.id.makesTabs)
        assertEquals(listOf("Top makes", "All makes"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })
        assertEquals(listOf("Audi", "BMW", "Mercedes-Benz", "Skoda", "Toyota", "Volkswagen"), makes.list(0).rows(tab).keys.toList())
        // The Audi row on the top makes page is chosen, then returnFrom hands the selector's
        // result back.
        makes.list(0).rows(tab).getValue("Audi").performClick()
        tab.idle()
        tab.returnFrom(makes)

        // The tab next starts ModelSelectorActivity for Audi's model groups, with All listed
        // first.
        val groups = tab.opened(ModelSelectorActivity::class.java)
        assertEquals(listOf("All", "A3", "A4", "Q5", "e-tron"), groups.findViewById<ListView>(R.id.makesListView).rows(tab).keys.toList())
        groups.findViewById<ListView>(R.id.makesListView).rows(tab).getValue("A3").performClick()
        tab.idle()
        tab.returnFrom(groups)

        // A second ModelSelectorActivity follows, for a version within A3.
        val models = tab.opened(ModelSelectorActivity::class.java)
        models.findViewById<ListView>(R.id.makesListView).rows(tab).getValue("S3").performClick()
        tab.idle()
        tab.returnFrom(models)

        assertEquals(1, tab.criteria.makeLabelId)
        // Only the make and group ids are asserted. The chosen version shows only in the Version
        // row.
        assertEquals(101, tab.criteria.modelGroupLabelId)
        assertEquals(mapOf("Make" to "Audi", "Model" to "A3", "Version" to "S3"), tab.rows().filterKeys { it in setOf("Make", "Model", "Version") })

        // The search action switches to the all makes tab, whose "All" entry clears make and models.
        tab.tapRow("Make")
        val again = tab.opened(MakeSelectorActivity::class.java)
        shadowOf(again).clickMenuItem(R.id.action_search)
        tab.idle()
        assertEquals(1, again.findViewById<TabLayout>(R.id.makesTabs).selectedTabPosition)
        val all = again.list(1).rows(tab)
        assertEquals("All", all.keys.first())
        all.getValue("All").performClick()
        tab.idle()
        tab.returnFrom(again)

        // All resets the criteria to a fresh SearchCriteria and removes the Model row.
        assertEquals(SearchCriteria(), tab.criteria)
        assertEquals("All", tab.detail("Make"))
        assertFalse("Model" in tab.rows())
    }

    @Test
    fun modelScreenRecreatedShowsOneListThatStillChooses() {
        val tab = SearchTab(SearchCriteria().apply { makeLabelId = 1 })
        tab.tapRow("Model")
        val intent = shadowOf(tab.activity).nextStartedActivityForResult.intent

        // The model screen is recreated right after setup. It must still hold one
        // MakeModelListFragment, and a tap must still finish it.
        val groups = Robolectric.buildActivity(ModelSelectorActivity::class.java, intent).setup().recreate().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        assertEquals(1, groups.supportFragmentManager.fragments.count { it is MakeModelListFragment })
        groups.findViewById<ListView>(R.id.makesListView).rows(tab).getValue("A3").performClick()
        tab.idle()
        assertTrue(groups.isFinishing)
    }

    @Test
    fun historyScreenOpensFromTheToolbarWithTheSavedSearches() {
        val tab = SearchTab()
        val app = tab.activity.application as CFApplication
        // blockingGet waits for the insert into the app's database before the toolbar opens the
        // history.
        CFSearchHistoryManager(app.carFinderDatabase.searchHistoryDao())
            .insert(SearchCriteria().apply { makeLabelId = 1; modelGroupLabelId = 101 }).blockingGet()

        tab.toolbarAction(R.id.action_saved_search)
        val history = tab.opened(SearchHistoryActivity::class.java)
        val list = history.findViewById<RecyclerView>(R.id.searchHistoryList)
        // The history list fills later, so the test waits for its first child.
        tab.waitFor("the history list") { list.childCount > 0 }

        // Depth-first text views of the first row read the make, then the model group.
        assertEquals(listOf("Audi", "A3"), tab.texts(list.getChildAt(0)).map(TextView::getText).map(CharSequence::toString))
    }
}
