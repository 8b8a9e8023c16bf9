/*
 * Opens the details screen under Robolectric through DetailsScreen, passing the intent extra a
 * results row carries. Each test waits until the section list holds more than the title, then
 * checks what the screen shows and starts against the ads the app's web service returns in this
 * setup. Activities the screen starts are read from the shadow's queue of started intents. When
 * the follow-up screen matters, it is built separately from that intent, and any result is handed
 * back with receiveResult. Ad ids pick the case: 1001 is a full ad, 1002 is not yet a favourite, 1
 * is unknown and 1011 is inactive.
 */
package ch.cybeno.carfinder.details

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import ch.cybeno.carfinder.R
import ch.cybeno.carfinder.details.DetailsScreen.awaitDetails
import ch.cybeno.carfinder.details.DetailsScreen.idle
import ch.cybeno.carfinder.details.DetailsScreen.listItem
import ch.cybeno.carfinder.details.DetailsScreen.open
import ch.cybeno.carfinder.details.DetailsScreen.origin
import ch.cybeno.carfinder.details.DetailsScreen.sectionViews
import ch.cybeno.carfinder.details.DetailsScreen.sections
import ch.cybeno.carfinder.details.DetailsScreen.texts
import ch.cybeno.carfinder.details.DetailsScreen.waitFor
import ch.cybeno.carfinder.details.view.ContactFormEmbeddedActivity
import ch.cybeno.carfinder.details.view.adapter.PreviewGalleryAdapter
import ch.cybeno.carfinder.results.model.ResultItemModel
import ch.cybeno.carfinder.viewmodels.DetailsAdBannerModel
import ch.cybeno.carfinder.viewmodels.DetailsCrossSellingModel
import ch.cybeno.carfinder.viewmodels.DetailsCybenoRatingModel
import ch.cybeno.carfinder.viewmodels.DetailsDescriptionModel
import ch.cybeno.carfinder.viewmodels.DetailsFeaturesModel
import ch.cybeno.carfinder.viewmodels.DetailsImageModel
import ch.cybeno.carfinder.viewmodels.DetailsPriceHistoryModel
import ch.cybeno.carfinder.viewmodels.DetailsTitleModel
import ch.cybeno.carfinder.viewmodels.DetailsVehicleDataModel
import ch.cybeno.framework.activities.CybenoWebView2Activity
import ch.cybeno.framework.gallery.BasicFullScreenGalleryActivity
import ch.cybeno.framework.helpers.PreferencesHelper
import ch.cybeno.framework.helpers.UrlHelper
import ch.cybeno.testing.logIn
import ch.cybeno.testing.OsStartShadow
import java.util.UUID
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/**
 * The details screen, opened as a results row opens it, against the API stand-in: its sections,
 * links, galleries, share, contact form, favourite, the fake-details setting and the error and
 * deleted-ad paths.
 */
@RunWith(RobolectricTestRunner::class)
class DetailsActivityTest {

    @After
    fun awaitQuiet() = OsStartShadow.awaitQuiet()

    /**
     * Extra key under which the web-view screen takes its URL; the login, learn-more and
     * cross-selling intents are all read through it.
     */
    private val webViewUrl = "ch.cybeno.framework.CybenoWebView2Activity.INITIAL_URL"
    private val showAds = "PREFERENCES_SHOW_MOBILE_ADS_IN_DETAILS"

    @Test
    fun theAdsSectionsComeInOrderWithPriceHistoryExpandingBeyondFive() {
        // the switch the settings service sets at the app's start (off in the stand-in's data)
        waitFor("the settings") { PreferencesHelper.getInstance().keyExists(showAds) }
        // This is written after the key exists, so the true value follows the value set at start.
        PreferencesHelper.getInstance().setBoolean(showAds, true)
        // Ad 1001 comes from the results for make label 1 and is handed over as its results row.
        val activity = open(listItem(1, 1001)).get()
        awaitDetails(activity)

        // Eleven sections must appear in this order, and the banner at index 6 is present with
        // showAds on.
        assertEquals(listOf(DetailsTitleModel::class, DetailsVehicleDataModel::class, DetailsFeaturesModel::class,
            DetailsFeaturesModel::class, DetailsFeaturesModel::class, DetailsDescriptionModel::class,
            DetailsAdBannerModel::class, DetailsCybenoRatingModel::class, DetailsPriceHistoryModel::class,
            DetailsCrossSellingModel::class, DetailsCrossSellingModel::class), sections(activity).map { it::class })
        val views = sectionViews(activity)
        val shown = views.flatMap { texts(it) }
        // This checks membership, not position. Each string must be among the depth-first texts of
        // all sections, and a failure names the missing one.
        listOf("Audi A3 Sportback 35 TFSI S line", activity.getString(R.string.Details_SeriesFeatures),
            activity.getString(R.string.Details_FeatureValue, "ABS"), activity.getString(R.string.Details_OptionalFeatures),
            activity.getString(R.string.Details_ExtraFeatures), activity.getString(R.string.Details_FeatureValue, "Roof box"),
            "Calculate insurance premiums", "Financing").forEach { assertTrue(it, it in shown) }
        // Before any swipe, the indicator reads image 1 of 3.
        assertEquals(activity.getString(R.string.Details_PageIndicator, 1, 3),
            activity.findViewById<TextView>(R.id.detailPageIndicator).text.toString())

        // Index 8 is the price-history section in the order above. sectionViews lays everything
        // out in a 20000 px tall list, so this child exists.
        val history = views[8]
        val rows = history.findViewById<RecyclerView>(R.id.priceChangeItems)
        // Collapsed, the list shows 5 rows. The action expands it to all 7, and a second click
        // collapses it back to 5.
        assertEquals(5, rows.adapter!!.itemCount)
        history.findViewById<View>(R.id.priceHistoryAction).performClick()
        assertEquals(7, rows.adapter!!.itemCount)
        history.findViewById<View>(R.id.priceHistoryAction).performClick()
        assertEquals(5, rows.adapter!!.itemCount)
    }

    @Test
    fun ratingLearnMoreAndCrossSellingLinksOpenTheirPages() {
        val activity = open(listItem(1, 1001)).get()
        awaitDetails(activity)
        val views = sectionViews(activity)

        // single() also asserts that exactly one section holds the learn-more link, and startsWith
        // lets anything follow the rating page path.
        views.single { it.findViewById<View>(R.id.cybenoNoteLearnMore) != null }.findViewById<View>(R.id.cybenoNoteLearnMore).performClick()
        val learnMore = shadowOf(activity).nextStartedActivity
        assertEquals(CybenoWebView2Activity::class.java.name, learnMore.component!!.className)
        assertTrue(learnMore.getStringExtra(webViewUrl)!!.startsWith("$origin/carfinder/autokaufen/cybeno-bewertung"))

        // first() takes the earliest section with the link, whose target is the insurance page
        // with the ad id and embedded=true.
        views.first { it.findViewById<View>(R.id.crossSellingLink) != null }.findViewById<View>(R.id.crossSellingLink).performClick()
        val link = shadowOf(activity).nextStartedActivity
        assertEquals(CybenoWebView2Activity::class.java.name, link.component!!.className)
        assertEquals("$origin/carfinder/insurance?adId=1001&embedded=true", link.getStringExtra(webViewUrl))
    }

    @Test
    fun galleryTapOpensTheFullScreenGalleryAtThatImageWhichReturnsItsPosition() {
        val activity = open(listItem(1, 1001)).get()
        awaitDetails(activity)
        val pager = activity.findViewById<ViewPager2>(R.id.detailImageViewPager)
        // This moves to index 1 without animation. The indicator counts from 1, so it reads 2 of
        // 3.
        pager.setCurrentItem(1, false)
        idle()
        assertEquals(activity.getString(R.string.Details_PageIndicator, 2, 3),
            activity.findViewById<TextView>(R.id.detailPageIndicator).text.toString())

        (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idle()
        // The gallery is started for a result, with the tapped index 1 as its position extra.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(BasicFullScreenGalleryActivity::class.java.name, started.intent.component!!.className)
        assertEquals(1, started.intent.getIntExtra("EXTRA_GALLERY_CURRENT_POSITION", -1))

        // The gallery is built from the captured intent. Its pager opens at 1, and the 1-based
        // title reads 2 of 3.
        val gallery = Robolectric.buildActivity(BasicFullScreenGalleryActivity::class.java, started.intent).setup().get()
        val fullScreen = gallery.findViewById<ViewPager>(ch.cybeno.framework.R.id.galleryPager)
        assertEquals(1, fullScreen.currentItem)
        assertEquals(3, fullScreen.adapter!!.count)
        assertEquals(gallery.getString(ch.cybeno.framework.R.string.photo_title, 2, 3),
            gallery.findViewById<Toolbar>(ch.cybeno.framework.R.id.galleryToolbar).title.toString())
        // Moving to index 2 before pressing back makes the result carry 2, not the starting 1.
        fullScreen.currentItem = 2
        gallery.onBackPressed()
        val result = shadowOf(gallery).resultIntent
        assertEquals(2, result.getIntExtra("EXTRA_GALLERY_CURRENT_POSITION", -1))

        // Handing the gallery's result back to the details screen must move its pager to 2.
        shadowOf(activity).receiveResult(started.intent, shadowOf(gallery).resultCode, result)
        idle()
        assertEquals(2, pager.currentItem)
    }

    @Test
    fun shareSendsTheTitleAndSharingUrl() {
        val activity = open(listItem(1, 1001)).get()
        awaitDetails(activity)
        val share = activity.findViewById<Toolbar>(R.id.detailToolbar).menu.findItem(R.id.action_share)
        // awaitDetails looks only at the sections, so the menu item's visibility is polled before
        // use.
        waitFor("the share item") { share.isVisible }

        activity.onOptionsItemSelected(share)
        idle()
        // Sharing goes through a chooser. The ACTION_SEND intent inside it holds the title and the
        // details URL joined by a newline, with the share title as the subject.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("Audi A3 Sportback 35 TFSI S line\n$origin/carfinder/details/1001", send.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals(activity.getString(R.string.Details_ShareIntentTitle), send.getStringExtra(Intent.EXTRA_SUBJECT))
    }

    @Test
    fun contactButtonOpensTheContactFormOnItsUrl() {
        val activity = open(listItem(1, 1001)).get()
        awaitDetails(activity)
        val contact = activity.findViewById<View>(R.id.detailContactFormButtonLayout)
        // The contact button is polled in the same way before it is clicked.
        waitFor("the contact button") { contact.visibility == View.VISIBLE }

        contact.performClick()
        // Runs main-looper work due within 2 s of virtual time, so work the click posts with a
        // delay also runs before the intent is read.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        val form = shadowOf(activity).nextStartedActivity
        assertEquals(ContactFormEmbeddedActivity::class.java.name, form.component!!.className)
        val url = "$origin/carfinder/details/ContactEmbedded?embedded=true&id=1001"
        assertEquals(url, form.getStringExtra("EXTRA_CONTACT_FORM_URL"))

        // The form screen is built from the captured intent. Its web view must load the URL as
        // passed through UrlHelper.addCMPToUrl, not the raw extra.
        val screen = Robolectric.buildActivity(ContactFormEmbeddedActivity::class.java, form).setup().get()
        idle()
        assertEquals(screen.getString(R.string.Details_ContactFormTitle), screen.supportActionBar!!.title)
        val webView = screen.findViewById<WebView>(ch.cybeno.framework.R.id.webView)
        assertEquals(UrlHelper.addCMPToUrl(url), shadowOf(webView).lastLoadedUrl)
    }

    /** The toolbar's heart (the menu is made anew on every change) and the drawable it shows. */
    private fun heart(activity: Activity) = activity.findViewById<ImageView>(R.id.item_status_favorite)
    /**
     * Returns the resource id of the shown heart's drawable, or null when the heart is missing or
     * hidden, so waitFor keeps polling while the menu is rebuilt.
     */
    private fun hearted(activity: Activity) = heart(activity)?.takeIf { it.isShown }?.drawable?.let { shadowOf(it).createdFromResId }

    @Test
    fun favouriteAsksForTheWebLoginWhenLoggedOutAndTogglesAtTheServiceWhenLoggedIn() {
        val activity = open(listItem(1, 1002)).get()
        awaitDetails(activity)
        // While logged out, ad 1002 shows an empty heart.
        waitFor("the heart") { hearted(activity) == R.drawable.ic_heart_empty }

        // While logged out, a tap opens the web login at the auth URL.
        heart(activity).performClick()
        idle()
        val login = shadowOf(activity).nextStartedActivity
        assertEquals(CybenoWebView2Activity::class.java.name, login.component!!.className)
        assertEquals(UrlHelper("CF").authUrl, login.getStringExtra(webViewUrl))

        // The random id makes the favourite added below belong to a user that no earlier run used.
        logIn(UUID.randomUUID().toString(), "details.user@mail.example")
        heart(activity).performClick()
        waitFor("the full heart") { hearted(activity) == R.drawable.ic_heart_full }
        // Back reports the change: RESULT_OK with the ad id, a changed flag and the new state set
        // to true.
        activity.onBackPressed()
        val result = shadowOf(activity).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(result.getBooleanExtra("EXTRA_RESULT_ITEM_FAVORITE_STATUS_CHANGED", false))
        assertEquals(1002, result.getIntExtra("EXTRA_RESULT_ITEM_ADID", 0))
        assertTrue(result.getBooleanExtra("EXTRA_RESULT_ITEM_FAVORITE_STATUS", false))

        // the service keeps it for this user: the screen opened again shows it, and removes it
        val again = open(listItem(1, 1002)).get()
        awaitDetails(again)
        waitFor("the stored favourite") { hearted(again) == R.drawable.ic_heart_full }
        heart(again).performClick()
        waitFor("the empty heart") { hearted(again) == R.drawable.ic_heart_empty }
        // listItem fetches the results anew, so this shows that the removal reached the service
        // and not only the screen.
        assertFalse(listItem(1, 1002).isFavorite)
    }

    @Test
    fun fakeDetailsSettingUsesTheFakeWebservice() {
        // With this setting, the screen takes its details from the fake webservice, which answers
        // with its own title and four remote images.
        PreferencesHelper.getInstance().setBoolean("PREFERENCES_FAKE_DETAIL_INFORMATION", true)
        val activity = open(ResultItemModel(1001, "")).get()
        // The fake's images and logos are on other hosts: nothing is laid out to load them.
        activity.findViewById<View>(R.id.detailContents).visibility = View.GONE
        activity.findViewById<View>(R.id.detailImageViewPager).visibility = View.GONE
        awaitDetails(activity)

        assertEquals("Fake title", (sections(activity)[0] as DetailsTitleModel).title)
        val images = (activity.findViewById<ViewPager2>(R.id.detailImageViewPager).adapter as PreviewGalleryAdapter).imageModels
        assertEquals(4, images.size)
        // Every image must be a URL image and none a bundled resource.
        assertTrue(images.all { (it as DetailsImageModel.URLImage).url.startsWith("https://dummyimage.com/") })
    }

    @Test
    fun unknownAdShowsTheErrorAndCloses() {
        // Ad id 1 is unknown, so the screen shows an alert with this message and finishes once its
        // positive button is clicked.
        val activity = open(ResultItemModel(1, "")).get()
        waitFor("the error") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("This ad no longer exists", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun inactiveAdShowsTheDeletedAdPath() {
        // Ad 1011 is inactive, so the gallery holds only the deleted-ad placeholder and the title
        // section shows the inactive message.
        val activity = open(ResultItemModel(1011, "")).get()
        awaitDetails(activity)

        val images = (activity.findViewById<ViewPager2>(R.id.detailImageViewPager).adapter as PreviewGalleryAdapter).imageModels
        assertEquals(R.drawable.placeholder_deleted_ad, (images.single() as DetailsImageModel.ResourceImage).resource)
        val title = sectionViews(activity)[0]
        assertEquals(View.VISIBLE, title.findViewById<View>(R.id.detailAdInactiveMessage).visibility)
    }
}
