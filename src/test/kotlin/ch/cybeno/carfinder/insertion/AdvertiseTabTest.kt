/*
 * Covers the advertise tab through the AdvertiseTab driver, built afresh before each test, which
 * starts ApiStandInServer and sets up MainActivity. The app's first start shows the consent layer,
 * and each test closes it with choose before opening the tab. The tab's web view loads the
 * insertion page with the consent state after #cmpimport=. Navigations the page would make are fed
 * straight to the app's web view client, and their effects are read from the intents the activity
 * starts and from the URL the web view loads.
 */
package ch.cybeno.carfinder.insertion

import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Intent
import android.view.View
import android.webkit.WebView
import ch.cybeno.carfinder.R
import ch.cybeno.framework.activities.CybenoEmbeddedBrowserActivity
import ch.cybeno.framework.activities.CybenoWebView2Activity
import ch.cybeno.tracking.AnalyticsLog
import ch.cybeno.testing.OsStartShadow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The advertise tab end to end: its web page, the page's native actions, the consent layer. */
@RunWith(RobolectricTestRunner::class)
class AdvertiseTabTest {

    @After
    fun awaitQuiet() = OsStartShadow.awaitQuiet()

    /**
     * Set by start before every test.
     */
    private lateinit var tab: AdvertiseTab

    /**
     * The URL the tab must load: the insertion page on the test host with the embedded and native
     * parameters, and the consent string (DENIED or GRANTED) in the fragment.
     */
    private fun page(consent: String) = "https://${tab.host}/carfinder/inserieren/default" +
        "?embedded=true&screentype=native&appName=CF&appVersion=5.9.0#cmpimport=$consent"

    @Before
    fun start() {
        tab = AdvertiseTab()
    }

    @Test
    fun advertiseTabLoadsTheTrackablePageWithTheConsent() {
        // The consent layer is up without any action; the negative button closes it.
        assertNotNull(tab.consentLayer())
        tab.choose(BUTTON_NEGATIVE)
        assertNull(tab.consentLayer())

        tab.open(R.id.navigation_advertise)
        // Declined consent must show up as the DENIED string in the loaded URL.
        assertEquals(page(DENIED), tab.loadedUrl())
        assertTrue(tab.shown(R.id.progressBar))
    }

    @Test
    fun nativeActionsOfThePageOpenTheirViews() {
        tab.choose(BUTTON_NEGATIVE)
        tab.open(R.id.navigation_advertise)
        val step = "https://${tab.host}/carfinder/inserieren/fahrzeug?embedded=true"
        // Each call takes the next started intent off Robolectric's queue, and returns null once
        // none is left.
        val started = { shadowOf(tab.activity).nextStartedActivity }

        // True means the app took the navigation over. nativeAction is stripped from the URL it
        // passes on, so the new screen loads step alone.
        assertTrue(tab.navigate("$step&nativeAction=newView"))
        val newView = started()
        assertEquals(CybenoWebView2Activity::class.java.name, newView.component!!.className)
        val screen = Robolectric.buildActivity(CybenoWebView2Activity::class.java, newView).setup().get()
        assertEquals(step, shadowOf(screen.findViewById<WebView>(R.id.webView)).lastLoadedUrl)

        // The modal variant passes the stripped URL (part=2 kept) as INITIAL_URL with MODAL set.
        assertTrue(tab.navigate("$step&part=2&nativeAction=newModalView"))
        started().let {
            assertEquals("$step&part=2", it.getStringExtra("ch.cybeno.framework.CybenoWebView2Activity.INITIAL_URL"))
            assertTrue(it.getBooleanExtra("ch.cybeno.framework.CybenoWebView2Activity.MODAL", false))
        }
        assertTrue(tab.navigate("$step&nativeAction=newEmbeddedBrowserView"))
        assertEquals(CybenoEmbeddedBrowserActivity::class.java.name, started().component!!.className)
        // With nativeAction as the only parameter, the stripping also drops the question mark.
        assertTrue(tab.navigate("https://www.example.org/help?nativeAction=newSystemBrowserView"))
        started().let { assertEquals(Intent.ACTION_VIEW, it.action); assertEquals("https://www.example.org/help", it.dataString) }

        // reloadViews loads the stripped URL in the tab's own web view and starts nothing; the
        // null also shows that no intent was left over from earlier steps.
        assertTrue(tab.navigate("$step&part=3&nativeAction=reloadViews"))
        assertEquals("$step&part=3", tab.loadedUrl())
        assertNull(started())
    }

    @Test
    fun consentChosenInTheMoreTabReachesFirebaseAndReloadsTheAdvertisePage() {
        // Starts collecting log lines so that the Firebase consent line can be awaited.
        AnalyticsLog.start()
        tab.choose(BUTTON_NEGATIVE)
        tab.open(R.id.navigation_advertise)
        // Kept so the final check reads this same web view after the tab has been left and opened
        // again.
        val webView = tab.webView

        // The More tab's blockCMP row opens the consent layer again, where the positive button
        // accepts all.
        tab.open(R.id.navigation_more)
        tab.activity.findViewById<View>(R.id.blockCMP).performClick()
        tab.idle()
        tab.choose(BUTTON_POSITIVE)
        AnalyticsLog.await("the consent") { AnalyticsLog.lines().find { it == "Setting storage consent(FE): source=API,ad_storage=granted,analytics_storage=granted" } }

        tab.open(R.id.navigation_advertise)
        // The same web view must now have loaded the page with GRANTED.
        assertEquals(page(GRANTED), tab.loadedUrl(webView))
    }

    /**
     * Consent strings as the page URL must carry them, with the four purposes in a fixed order.
     */
    companion object {
        private const val DENIED = "analytics_storage:denied,ad_storage:denied,ad_user_data:denied,ad_personalization:denied"
        private const val GRANTED = "analytics_storage:granted,ad_storage:granted,ad_user_data:granted,ad_personalization:granted"
    }
}
