package ch.cybeno.carfinder.results

import android.widget.TextView
import ch.cybeno.carfinder.R
import ch.cybeno.carfinder.results.ResultsScreen.awaitRows
import ch.cybeno.carfinder.results.ResultsScreen.openFromSearchTab
import ch.cybeno.carfinder.results.ResultsScreen.prepare
import ch.cybeno.carfinder.results.ResultsScreen.rowViews
import ch.cybeno.carfinder.results.ResultsScreen.titles
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

@RunWith(RobolectricTestRunner::class)
// The app is created when first asked for, after the stand-in is up: its HTTP client then trusts it.
@LazyApplication(LazyLoad.ON)
class ResultsActivityTest {
    @Test
    fun firstPageThenNextPage() {
        prepare()
        val activity = openFromSearchTab().get()
        awaitRows(activity)
        println("TITLE " + activity.supportActionBar?.title)
        println("ROWS " + titles(activity))
        rowViews(activity).forEach { r ->
            println("ROW " + listOf(R.id.priceTextView, R.id.mileageTextView, R.id.firstMatriculationDateTextView, R.id.performanceTextView, R.id.resultItemFirstSeen, R.id.resultItemPageIndicator).map { r.findViewById<TextView>(it)?.text })
        }
        assertEquals(11, ResultsScreen.list(activity).adapter!!.itemCount)
    }
}
