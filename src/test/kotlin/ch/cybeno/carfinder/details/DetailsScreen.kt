package ch.cybeno.carfinder.details

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import ch.cybeno.carfinder.details.view.DetailsActivity
import ch.cybeno.carfinder.results.model.ResultItemModel
import ch.cybeno.common.cf.models.SearchCriteria
import ch.cybeno.common.cf.webservices.CarfinderResultListWebservice
import ch.cybeno.framework.helpers.JsonHelper
import ch.cybeno.framework.utils.GenericResult
import io.reactivex.rxjava3.schedulers.Schedulers
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Opens the details screen as a results row does, with a list item of the API stand-in. */
object DetailsScreen {

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Idles the main looper until [done] holds (work on Schedulers.io() ends on other threads). */
    fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            idle()
            Thread.sleep(10)
        }
    }

    /** The app pointed at the stand-in; the list row of [adId] from a search of [makeLabelId]. */
    fun listItem(makeLabelId: Int, adId: Int): ResultItemModel {
        val criteria = SearchCriteria().apply { this.makeLabelId = makeLabelId }
        val future = CarfinderResultListWebservice(JsonHelper.getInstance().gson).getResultList(criteria, 1)
            .subscribeOn(Schedulers.io()).toFuture()
        waitFor { future.isDone }
        val result = future.get()
        check(result is GenericResult.Success) { result.toString() }
        println("ADS " + (result as GenericResult.Success).value.ads!!.map { it.adId })
        val ad = (result as GenericResult.Success).value.ads!!.first { it.adId == adId }
        return ResultItemModel(ad)
    }

    fun open(item: ResultItemModel): ActivityController<DetailsActivity> {
        val intent = Intent(ApplicationProvider.getApplicationContext(), DetailsActivity::class.java)
            .putExtra("EXTRA_RESULT_ITEM_MODEL", item)
        return Robolectric.buildActivity(DetailsActivity::class.java, intent).setup()
    }
}
