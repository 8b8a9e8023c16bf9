package ch.cybeno.carfinder.details

import androidx.recyclerview.widget.RecyclerView
import ch.cybeno.carfinder.R
import ch.cybeno.carfinder.details.DetailsScreen.idle
import ch.cybeno.carfinder.details.DetailsScreen.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DetailsActivityTest {

    @Test
    fun sectionsFromStandInAd() {
        val item = DetailsScreen.listItem(1, 1001)
        val activity = DetailsScreen.open(item).get()
        val list = activity.findViewById<RecyclerView>(R.id.detailContents)
        idle()
        println("first count " + list.adapter!!.itemCount)
        waitFor { list.adapter!!.itemCount > 1 }
        println("count " + list.adapter!!.itemCount)
    }
}
