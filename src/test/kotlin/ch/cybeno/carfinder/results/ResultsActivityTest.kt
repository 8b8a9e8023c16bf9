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

@RunWith(RobolectricTestRunner::class)
class ResultsActivityTest {

    @Test
    fun firstPageThenNextPage() {
        prepare()
        val activity = openFromSearchTab().get()
        val f = activity.javaClass.getDeclaredField("viewModel"); f.isAccessible = true
        val vm = f.get(activity) as ch.cybeno.carfinder.viewmodels.ResultsViewModel
        vm.outputs.error().subscribe { println("DBG error $it ${it.getErrorMessage()}") }
        vm.outputs.isLoading().subscribe { println("DBG loading $it") }
        vm.outputs.items().subscribe { println("DBG items ${it.size}") }
        vm.outputs.resultCount().subscribe { println("DBG count $it") }
        vm.inputs.didPullToRefresh()
        val ws = ch.cybeno.common.cf.webservices.CarfinderResultListWebservice(ch.cybeno.framework.helpers.JsonHelper.getInstance().gson)
        val af = ws.javaClass.getDeclaredField("resultListApi"); af.isAccessible = true
        val api = af.get(ws) as ch.cybeno.common.cf.webservices.CarfinderResultListWebservice.ResultListApi
        try { println("DBG direct " + api.getResultList("{}").blockingGet()) } catch (e: Throwable) { println("DBG direct fail"); e.printStackTrace(System.out) }
        val t = Thread { try { println("DBG thread " + api.getResultList("{}").blockingGet()) } catch (e: Throwable) { println("DBG thread fail"); e.printStackTrace(System.out) } }
        t.start(); while (t.isAlive) { ResultsScreen.idle(); Thread.sleep(10) }
        awaitRows(activity)
        println("TITLE " + activity.supportActionBar?.title)
        println("ROWS " + titles(activity))
        rowViews(activity).forEach { r ->
            println("ROW " + listOf(R.id.priceTextView, R.id.mileageTextView, R.id.firstMatriculationDateTextView, R.id.performanceTextView, R.id.resultItemFirstSeen, R.id.resultItemPageIndicator).map { r.findViewById<TextView>(it)?.text })
        }
        assertEquals(11, ResultsScreen.list(activity).adapter!!.itemCount)
    }
}
