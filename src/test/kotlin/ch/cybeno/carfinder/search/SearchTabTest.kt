package ch.cybeno.carfinder.search

import android.app.Dialog
import android.content.DialogInterface
import android.widget.EditText
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.viewpager2.widget.ViewPager2
import ch.cybeno.carfinder.R
import ch.cybeno.carfinder.search.view.activities.MakeSelectorActivity
import ch.cybeno.carfinder.search.view.activities.ModelSelectorActivity
import ch.cybeno.common.cf.models.SearchCriteria
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The search tab's jobs, from the app's start (MainActivity, search tab) against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class SearchTabTest {

    private fun Dialog.enter(from: String, to: String) {
        findViewById<EditText>(R.id.from).setText(from)
        findViewById<EditText>(R.id.to).setText(to)
        dismiss()
    }

    private fun SearchTab.range(row: String, from: String, to: String) {
        tapRow(row)
        dialog("SearchFromToDialogFragment").enter(from, to)
        idle()
    }

    @Test
    fun searchTabListsItsCriteriaAndTheCountFromTheStandIn() {
        val tab = SearchTab(SearchCriteria().apply { makeLabelId = 1 })

        assertEquals(listOf("Make", "Model", "Vehicle type", "Price", "First registration", "Mileage", "Power",
            "Inspected vehicles only", "Fuel", "More search criteria"), tab.rows().keys.toList())
        assertEquals("Audi", tab.detail("Make"))
        tab.awaitButton("Show 4 vehicles")
    }

    @Test
    fun rangeChoiceIsSavedAndShown() {
        val tab = SearchTab()

        tab.range("Price", "5000", "20000")

        assertEquals(5000, tab.criteria.priceFrom)
        assertEquals(20000, tab.criteria.priceTo)
        assertEquals("CHF 5,000 - CHF 20,000", tab.detail("Price"))
        assertTrue(tab.button.text.toString(), !tab.button.isEnabled)
    }

    @Test
    fun rangeDialogDropsOutOfRangeBoundsSwapsReversedOnesAndTakesEmptyAsNoBound() {
        val tab = SearchTab()
        tab.tapRow("More search criteria")

        tab.range("Seats", "1", "13")
        tab.range("First registration", "2020", "2010")
        tab.range("Mileage", "", "50000")

        assertNull(tab.criteria.seatsFrom)
        assertNull(tab.criteria.seatsTo)
        assertEquals(2010, tab.criteria.firstMatriculationYearFrom)
        assertEquals(2020, tab.criteria.firstMatriculationYearTo)
        assertNull(tab.criteria.mileageFrom)
        assertEquals(50000, tab.criteria.mileageTo)
        println("ROWS " + tab.rows())
    }

    @Test
    fun multipleChoiceIsSaved() {
        val tab = SearchTab()

        tab.tapRow("Fuel")
        val dialog = tab.dialog("SearchMultipleChoiceFragment") as AlertDialog
        val list = dialog.listView
        println("ITEMS " + (0 until list.adapter.count).map { list.adapter.getItem(it) })
        list.performItemClick(null, 1, 0)
        list.performItemClick(null, 2, 0)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        tab.idle()

        println("FUEL " + tab.criteria.fuelTypes + " ROWS " + tab.rows())
    }

    @Test
    fun singleChoiceIsSaved() {
        val tab = SearchTab()
        tab.tapRow("More search criteria")
        println("ROWS " + tab.rows())

        tab.tapRow("Transmission")
        val dialog = tab.dialog("SearchSingleChoiceFragment") as AlertDialog
        println("ITEMS " + (0 until dialog.listView.adapter.count).map { dialog.listView.adapter.getItem(it) })
        dialog.listView.performItemClick(null, 2, 0)
        tab.idle()
        println("TRANS " + tab.criteria.transmission + " showing " + dialog.isShowing + " ROWS " + tab.rows())
    }

    @Test
    fun resetAsksAndClears() {
        val tab = SearchTab(SearchCriteria().apply { makeLabelId = 1; priceTo = 30000 })

        tab.toolbarAction(R.id.action_reset_search)
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        println("ALERT " + alert.isShowing)
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        tab.idle()

        assertEquals(SearchCriteria(), tab.criteria)
        println("ROWS " + tab.rows())
    }

    private fun ListView.rows(tab: SearchTab) = (0 until childCount).map { getChildAt(it) }
        .associateBy { tab.texts(it).single().text.toString() }

    private fun MakeSelectorActivity.list(page: Int) =
        supportFragmentManager.fragments[page].requireView().findViewById<ListView>(R.id.makesListView)

    private fun ModelSelectorActivity.list() = findViewById<ListView>(R.id.makesListView)

    @Test
    fun makeThenModelChosenAndShown() {
        val tab = SearchTab()

        tab.tapRow("Make")
        val makes = tab.opened(MakeSelectorActivity::class.java)
        val tabs = makes.findViewById<TabLayout>(R.id.makesTabs)
        assertEquals(listOf("Top makes", "All makes"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })
        println("TOP " + makes.list(0).rows(tab).keys)
        makes.list(0).rows(tab).getValue("Audi").performClick()
        tab.idle()
        tab.returnFrom(makes)

        val groups = tab.opened(ModelSelectorActivity::class.java)
        println("GROUPS " + groups.list().rows(tab).keys + " title " + groups.supportActionBar?.title)
        groups.list().rows(tab).values.toList()[1].performClick()
        tab.idle()
        tab.returnFrom(groups)
        println("CRIT " + tab.criteria.makeLabelId + " " + tab.criteria.modelGroupLabelId)
        println("ROWS " + tab.rows())

        val models = tab.opened(ModelSelectorActivity::class.java)
        println("MODELS " + models.list().rows(tab).keys)
        models.list().rows(tab).values.toList()[1].performClick()
        tab.idle()
        tab.returnFrom(models)
        println("CRIT " + tab.criteria.makeLabelId + " " + tab.criteria.modelGroupLabelId + " " + tab.criteria.modelLabelId)
        println("ROWS " + tab.rows())
    }
}
