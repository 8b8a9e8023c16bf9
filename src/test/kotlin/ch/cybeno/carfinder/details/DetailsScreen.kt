package ch.cybeno.carfinder.details

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import ch.cybeno.carfinder.R
import ch.cybeno.carfinder.details.view.DetailsActivity
import ch.cybeno.carfinder.details.view.adapter.DetailsAdapter
import ch.cybeno.carfinder.results.model.ResultItemModel
import ch.cybeno.carfinder.viewmodels.DetailsModel
import ch.cybeno.common.cf.models.SearchCriteria
import ch.cybeno.common.cf.webservices.CarfinderResultListWebservice
import ch.cybeno.framework.helpers.EnvironmentHelper
import ch.cybeno.framework.helpers.JsonHelper
import ch.cybeno.framework.utils.GenericResult
import ch.cybeno.testing.OsStartShadow
import ch.cybeno.testing.waitUntil
import io.reactivex.rxjava3.schedulers.Schedulers
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController

/**
 * Test driver of the details screen, with the app started against the API stand-in
 * (testing/OsStartShadow): a results row's list item, the screen opened with it as the
 * results screen opens it, and its sections laid out.
 */
object DetailsScreen {

    fun idle() = OsStartShadow.awaitQuiet()

    fun waitFor(what: String, done: () -> Boolean) = waitUntil(what, done)

    /**
     * Trailing slashes are removed, so paths joined as "$origin/…" get a single slash.
     */
    val origin: String get() = EnvironmentHelper.webserviceOrigin.toString().trimEnd('/')

    /** The results row of [adId] in the stand-in's answer to a search of [makeLabelId], as the results list models it. */
    fun listItem(makeLabelId: Int, adId: Int): ResultItemModel {
        val criteria = SearchCriteria().apply { this.makeLabelId = makeLabelId }
        // This fetches the first page (0) of the make's results off the main thread as a future.
        val answer = CarfinderResultListWebservice(JsonHelper.getInstance().gson).getResultList(criteria, 0)
            .subscribeOn(Schedulers.io()).toFuture()
        // The future is polled until done, so the get() below never blocks.
        waitFor("the result list") { answer.isDone }
        // This throws if the answer is not a success or holds the ad not exactly once.
        val ads = (answer.get() as GenericResult.Success).value.ads!!
        return ResultItemModel(ads.single { it.adId == adId })
    }

    /** Starts the screen with the results row's extra. */
    fun open(item: ResultItemModel): ActivityController<DetailsActivity> {
        val intent = Intent(ApplicationProvider.getApplicationContext(), DetailsActivity::class.java)
            .putExtra("EXTRA_RESULT_ITEM_MODEL", item)
        return Robolectric.buildActivity(DetailsActivity::class.java, intent).setup()
    }

    /**
     * These are the sections the adapter holds, whether laid out or not.
     */
    fun sections(activity: DetailsActivity): List<DetailsModel> =
        (activity.findViewById<RecyclerView>(R.id.detailContents).adapter as DetailsAdapter).currentList

    /** Waits for the ad's details: the title section is followed by others. */
    fun awaitDetails(activity: DetailsActivity) = waitFor("the details") { sections(activity).size > 1 }

    /** The section views, all laid out in one tall list. */
    fun sectionViews(activity: DetailsActivity): List<View> {
        val list = activity.findViewById<RecyclerView>(R.id.detailContents)
        // An exact 1080×20000 px size lets the list bind every section at once, so child i is
        // section i.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** The texts a view shows, depth first. */
    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
