/*
 * Runs the results screen end to end from the search tab's button against the test server, on a
 * tall screen (the @Config qualifier) so that more rows are laid out at once. Each test creates
 * ResultsScreen, runs a search and waits on item counts with its companion helpers. It reads state
 * both from the adapter's models (items, ads) and from row views scrolled into place. In the
 * server's data a search matches 30 ads, served 10 per page with a loading row after them while
 * more remain. This is why 11 items mean a first page is in.
 */
package ch.cybeno.carfinder.results

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import ch.cybeno.carfinder.R
import ch.cybeno.carfinder.results.ResultsScreen.Companion.awaitItems
import ch.cybeno.carfinder.results.ResultsScreen.Companion.idle
import ch.cybeno.carfinder.results.ResultsScreen.Companion.items
import ch.cybeno.carfinder.results.ResultsScreen.Companion.list
import ch.cybeno.carfinder.results.ResultsScreen.Companion.shownDialog
import ch.cybeno.carfinder.results.ResultsScreen.Companion.waitFor
import ch.cybeno.carfinder.details.view.DetailsActivity
import ch.cybeno.carfinder.results.model.ResultItemModel
import ch.cybeno.carfinder.results.view.ResultsActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import org.robolectric.Robolectric
import ch.cybeno.carfinder.viewmodels.ResultListModel
import ch.cybeno.common.cf.managers.SearchCriteriaManager
import ch.cybeno.common.cf.models.SearchCriteria
import ch.cybeno.common.cf.models.SortOrder
import ch.cybeno.framework.activities.CybenoWebView2Activity
import ch.cybeno.framework.helpers.EnvironmentHelper
import ch.cybeno.framework.helpers.PreferencesHelper
import ch.cybeno.framework.managers.CybenoUserManager
import ch.cybeno.testing.logIn
import ch.cybeno.testing.OsStartShadow
import com.google.android.gms.ads.admanager.AdManagerAdView
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The results screen end to end, opened from the search tab's button against the API stand-in:
 * paging, sort, empty state, error path, favourite heart, ad banner.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp")
class ResultsActivityTest {

    /**
     * Runs after every test and makes the same OsStartShadow.awaitQuiet call that ResultsScreen
     * uses as idle.
     */
    @After
    fun awaitQuiet() = OsStartShadow.awaitQuiet()

    /**
     * Preference key of the switch that lets banner rows into the result list.
     */
    private val SHOW_ADS = "PREFERENCES_SHOW_MOBILE_ADS_IN_RESULT_LIST"

    /**
     * Only ad rows, skipping loading, empty and banner rows, as their models.
     */
    private fun ads(activity: ResultsActivity) = items(activity).filterIsInstance<ResultListModel.ResultItem>().map { it.model }

    /**
     * A view holder exists only for laid-out positions, so the list scrolls there first; the !!
     * fails the test if the row still is not bound.
     */
    private fun row(activity: ResultsActivity, position: Int): View {
        val list = list(activity)
        list.scrollToPosition(position)
        idle()
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    /** Scrolls down, as the user does, until the last item is on screen, which asks for the next page. */
    private fun scrollToEnd(activity: ResultsActivity) {
        // At most 50 steps of 3000 px, stopping once the last item is visible; it does not fail if
        // the end is never reached.
        val list = list(activity)
        val manager = list.layoutManager as LinearLayoutManager
        repeat(50) {
            list.scrollBy(0, 3000)
            if (manager.findLastVisibleItemPosition() == manager.itemCount - 1) return
        }
    }

    @Test
    fun firstPageShowsCountAndRowsThenScrollingLoadsEachNextPage() {
        // 11 items: 10 ads and the loading row at index 10, checked below.
        val activity = ResultsScreen().search(SearchCriteria())
        awaitItems(activity, 11)

        assertEquals("30 results", activity.supportActionBar!!.title.toString())
        assertTrue(items(activity)[10] is ResultListModel.LoadingIndicator)
        val first = row(activity, 0)
        assertEquals("Audi Q4 e-tron 45 quattro", text(first, R.id.titleTextView))
        assertEquals("CHF 59,900", text(first, R.id.priceTextView))
        assertEquals("10 km", text(first, R.id.mileageTextView))
        assertEquals("286 hp", text(first, R.id.performanceTextView))
        assertEquals("First seen on 12.05.2025", text(first, R.id.resultItemFirstSeen))
        assertEquals("1 / 3", text(first, R.id.resultItemPageIndicator))
        assertEquals(View.VISIBLE, first.findViewById<View>(R.id.resultItemPartnerLogo3).visibility)
        assertEquals(View.GONE, first.findViewById<View>(R.id.priceChangeImageView).visibility)
        assertEquals("02.2025", text(first, R.id.firstMatriculationDateTextView))
        // the row's gallery swipes, its page indicator follows
        first.findViewById<ViewPager2>(R.id.resultItemImageViewPager).setCurrentItem(1, false)
        // Idle lets the gallery's page callback run, so the indicator moves from "1 / 3" to "2 /
        // 3".
        idle()
        assertEquals("2 / 3", text(first, R.id.resultItemPageIndicator))
        // the next ad's price fell: its arrow shows
        assertEquals(View.VISIBLE, row(activity, 1).findViewById<ImageView>(R.id.priceChangeImageView).visibility)

        // Each scroll to the end loads one more page: 11 items become 21 (20 ads and the loading
        // row), then 30, where the loading row is gone because no page is left.
        scrollToEnd(activity)
        awaitItems(activity, 21)
        scrollToEnd(activity)
        awaitItems(activity, 30)
        // 30 distinct ids: no ad repeats across pages.
        assertEquals(30, ads(activity).map { it.adId }.distinct().size)
        assertTrue(items(activity).none { it is ResultListModel.LoadingIndicator })
    }

    @Test
    fun eachSortMenuItemReloadsTheFirstPageInItsOrderAndIsKept() {
        val screen = ResultsScreen()
        var activity = screen.search(SearchCriteria())
        awaitItems(activity, 11)
        // Builds a comparator on one key with nulls last in both directions; descending reverses
        // only the non-null order.
        fun <T : Comparable<T>> by(descending: Boolean = false, key: (ResultItemModel) -> T?) =
            compareBy<ResultItemModel, T?>(nullsLast(if (descending) reverseOrder() else naturalOrder())) { key(it) }
        // Reverses the day, month and year parts, so comparing the strings follows date order.
        val firstSeen = { ad: ResultItemModel -> ad.firstSeenDate!!.split('.').reversed().joinToString("") }
        // Year times 100 plus month, which orders correctly because the month stays below 100.
        val registration = { ad: ResultItemModel -> ad.firstMatriculationYear!! * 100 + ad.firstMatriculationMonth!! }
        // Each entry: the menu item, the SortOrder it must store in the current criteria, and the
        // order the reloaded first page must already have.
        val orders = listOf(
            Triple(R.id.action_sort_order_price_asc, SortOrder.PRICE, by { it.price }),
            Triple(R.id.action_sort_order_price_desc, SortOrder.PRICE_DESC, by(true) { it.price }),
            Triple(R.id.action_sort_order_price_rating, SortOrder.PRICE_RATING, by(true) { it.cybenoPoints }),
            Triple(R.id.action_sort_order_mileage_asc, SortOrder.MILEAGE, by { it.mileage }),
            Triple(R.id.action_sort_order_mileage_desc, SortOrder.MILEAGE_DESC, by(true) { it.mileage }),
            Triple(R.id.action_sort_order_first_matriculation_desc, SortOrder.FIRST_MATRICULATION, by(true, registration)),
            Triple(R.id.action_sort_order_first_matriculation_asc, SortOrder.FIRST_MATRICULATION_ASC, by(key = registration)),
            Triple(R.id.action_sort_order_date_of_issue, SortOrder.DATE_OF_ISSUE, by(true, firstSeen)),
        )
        val toolbar = activity.findViewById<Toolbar>(R.id.appToolbar)
        for ((item, order, comparator) in orders) {
            // Kept to recognise the new adapter the reload brings.
            val before = list(activity).adapter
            toolbar.menu.performIdentifierAction(item, 0)
            // the screen drops its adapter and fills a new one with the reloaded first page
            waitFor("the list in $order") { list(activity).adapter.let { it != null && it !== before } && ads(activity).size == 10 }
            // Sorting must not change the page, so the server already returned it in that order.
            assertEquals(ads(activity).sortedWith(comparator), ads(activity))
            assertEquals(order, SearchCriteriaManager.getInstance().getCurrentSearchCriteria()!!.sortOrder)
        }

        // the next search keeps the last choice, which its menu shows checked
        screen.search(null)
        // The next search creates a new results activity, taken from the controller.
        activity = screen.results.get()
        awaitItems(activity, 11)
        assertEquals(ads(activity), ads(activity).sortedWith(orders.last().third))
        val menu = activity.findViewById<Toolbar>(R.id.appToolbar).menu
        // Called directly so the menu's check marks reflect the stored sort order before it is
        // read.
        activity.onPrepareOptionsMenu(menu)
        assertTrue(menu.findItem(R.id.action_sort_order_date_of_issue).isChecked)
    }

    @Test
    fun noMatchShowsTheEmptyRowWhoseButtonReturnsToSearch() {
        // No ad reaches that price, so the list holds only the empty row.
        val activity = ResultsScreen().search(SearchCriteria().apply { priceFrom = 5_000_000 })
        awaitItems(activity, 1)

        assertEquals(activity.getString(R.string.Results_ResultsEmptyListTitle), activity.supportActionBar!!.title.toString())
        val empty = row(activity, 0)
        assertEquals(activity.getString(R.string.Results_EmptyListHeader), text(empty, R.id.tvEmptyListHeader))
        // The empty row's button finishes the screen, returning to search.
        empty.findViewById<View>(R.id.btnEmptyListAction).performClick()
        idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun unreachableServerShowsTheConnectionError() {
        val screen = ResultsScreen()
        // a host of this machine that is not the service's (its certificate names another host)
        EnvironmentHelper.customWebserviceURL = "localhost"
        val activity = screen.search()
        // The error arrives asynchronously, so it is polled; the list must stay empty.
        waitFor("the error dialog") { shownDialog() != null }

        val dialog = shownDialog()!!
        assertEquals(activity.getString(R.string.error_internet_body), dialog.findViewById<TextView>(android.R.id.message).text.toString())
        assertTrue(items(activity).isEmpty())
    }

    @Test
    fun loggedOutHeartOpensTheWebLogin() {
        val activity = ResultsScreen().search()
        awaitItems(activity, 11)

        // Logged out, the heart starts the web login instead of changing the favourite.
        row(activity, 0).findViewById<View>(R.id.item_status_favorite).performClick()
        idle()

        val login = shadowOf(activity).nextStartedActivity
        assertEquals(CybenoWebView2Activity::class.java.name, login.component!!.className)
        assertTrue(login.getStringExtra("ch.cybeno.framework.CybenoWebView2Activity.INITIAL_URL")!!.contains("/mycomparis/native"))
    }

    @Test
    fun loggedInHeartAddsAndRemovesTheFavouriteAtTheService() {
        val screen = ResultsScreen()
        // Logs in with a fresh random token and an e-mail before searching, so requests carry a
        // user.
        logIn(UUID.randomUUID().toString(), "results.user@mail.example")
        val activity = screen.search()
        awaitItems(activity, 11)
        val adId = ads(activity)[0].adId

        row(activity, 0).findViewById<View>(R.id.item_status_favorite).performClick()
        // Polled because the model turns favourite only as the service's answer comes in.
        waitFor("the heart") { ads(activity)[0].isFavorite }
        // a new search: the service now lists the ad as this user's favourite
        val again = screen.search()
        awaitItems(again, 11)
        assertTrue(ads(again).single { it.adId == adId }.isFavorite)
        // Both drawables must come from the same resource, the full heart.
        assertEquals(shadowOf(again.getDrawable(R.drawable.ic_heart_full)).createdFromResId,
            shadowOf(row(again, 0).findViewById<ImageView>(R.id.item_status_favorite).drawable).createdFromResId)

        // Tapping again removes it; the third search confirms this at the service, and no error
        // dialog appeared in any step.
        row(again, 0).findViewById<View>(R.id.item_status_favorite).performClick()
        waitFor("the empty heart") { !ads(again)[0].isFavorite }
        val third = screen.search()
        awaitItems(third, 11)
        assertFalse(ads(third).single { it.adId == adId }.isFavorite)
        assertNull(shownDialog())
    }

    @Test
    fun heartRollsBackWhenTheServiceRefuses() {
        val screen = ResultsScreen()
        // logged in on the device, but no user token: the service has no user for the request
        CybenoUserManager.getInstance().successfulLogin("results.user@mail.example", "gid")
        val activity = screen.search()
        awaitItems(activity, 11)

        // The heart first shows the error, then falls back to empty, with the service's message in
        // the dialog.
        row(activity, 0).findViewById<View>(R.id.item_status_favorite).performClick()
        waitFor("the error") { shownDialog() != null }
        waitFor("the rollback") { !ads(activity)[0].isFavorite }
        assertEquals("Please log in to use favourites", shownDialog()!!.findViewById<TextView>(android.R.id.message).text.toString())
    }

    @Test
    fun rowTapOpensDetailsOfThatAdAndItsFavouriteAndGalleryStateComeBack() {
        val screen = ResultsScreen()
        logIn(UUID.randomUUID().toString(), "results.user@mail.example")
        val activity = screen.search()
        awaitItems(activity, 11)
        val ad = ads(activity)[0]

        // A row tap starts details for a result with request code 1006, carrying the ad's model.
        row(activity, 0).performClick()
        idle()
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(1006, started.requestCode)
        assertEquals(ad.adId, started.intent.getParcelableExtra<ResultItemModel>("EXTRA_RESULT_ITEM_MODEL")!!.adId)

        // Pause and stop, as when details covers the screen.
        screen.results.pause().stop()
        val details = Robolectric.buildActivity(DetailsActivity::class.java, started.intent).setup().get()
        // the toolbar's heart, looked up each time: the menu is built again as the details arrive
        fun heart() = details.findViewById<ImageView>(R.id.item_status_favorite)
        val sections = details.findViewById<RecyclerView>(R.id.detailContents)
        // Waits for more than one section and a visible heart, so the toolbar menu is in its final
        // state.
        waitFor("the details") { (sections.adapter?.itemCount ?: 0) > 1 && heart()?.isShown == true }
        heart().performClick()
        waitFor("the full heart") { shadowOf(heart().drawable).createdFromResId == R.drawable.ic_heart_full }
        // Index 2 is the third image, so the row's indicator must read "3 / 3" afterwards.
        details.findViewById<ViewPager2>(R.id.detailImageViewPager).setCurrentItem(2, false)
        idle()
        details.onBackPressed()
        // returning through the shared-element transition, Android hands the result to
        // onActivityReenter, then brings the results back
        activity.onActivityReenter(shadowOf(details).resultCode, shadowOf(details).resultIntent)
        // Only after the reenter call does the screen come back to the front, and the row must
        // then show both the favourite and the chosen image.
        screen.results.restart().start().resume()
        waitFor("the updated row") { ads(activity)[0].isFavorite && ads(activity)[0].selectedImage == 2 }
        assertEquals("3 / 3", text(row(activity, 0), R.id.resultItemPageIndicator))
    }

    @Test
    fun recreatedScreenOpensDetailsOncePerRowTap() {
        val screen = ResultsScreen()
        awaitItems(screen.search(), 11)

        // Recreation replaces the activity, which is taken again from the controller.
        screen.results.recreate()
        val activity = screen.results.get()
        awaitItems(activity, 11)
        row(activity, 0).performClick()
        idle()

        // Drains the whole queue of started activities, so a second start of details from the same
        // tap would be counted.
        val started = generateSequence { shadowOf(activity).nextStartedActivityForResult }.map { it.intent.component!!.className }
        assertEquals(1, started.count { it == DetailsActivity::class.java.name })
    }

    @Test
    fun bannerRowAppearsAtTheAdaptersPositionWhenSwitchedOn() {
        val screen = ResultsScreen()
        // the switch the settings service sets at the app's start (off in the stand-in's data)
        waitFor("the settings") { PreferencesHelper.getInstance().keyExists(SHOW_ADS) }
        PreferencesHelper.getInstance().setBoolean(SHOW_ADS, true)
        val activity = screen.search()
        // The banner must sit at index 2, occur once, and hold an AdManagerAdView as the first
        // child of its adBanner container.
        waitFor("the banner") { items(activity).getOrNull(2) is ResultListModel.BannerAd }

        assertEquals(1, items(activity).count { it is ResultListModel.BannerAd })
        val banner = row(activity, 2).findViewById<android.view.ViewGroup>(R.id.adBanner)
        assertTrue(banner.getChildAt(0) is AdManagerAdView)
    }
}
