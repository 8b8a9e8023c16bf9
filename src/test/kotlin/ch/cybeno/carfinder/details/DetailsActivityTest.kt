package ch.cybeno.carfinder.details

import androidx.recyclerview.widget.RecyclerView
import ch.cybeno.carfinder.R
import ch.cybeno.carfinder.details.DetailsScreen.idle
import ch.cybeno.carfinder.details.DetailsScreen.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ch.cybeno.carfinder.favorites.StandInStartShadow

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInStartShadow::class])
class DetailsActivityTest {

    @Test
    fun sectionsFromStandInAd() {
        println("TIME " + System.currentTimeMillis())
        val item = DetailsScreen.listItem(1, 1001)
        println("TIME " + System.currentTimeMillis())
        val activity = DetailsScreen.open(item).get()
        val list = activity.findViewById<RecyclerView>(R.id.detailContents)
        idle()
        println("first count " + list.adapter!!.itemCount)
        waitFor { list.adapter!!.itemCount > 1 }
        println("TIME " + System.currentTimeMillis() + " count " + list.adapter!!.itemCount)
    }
}
