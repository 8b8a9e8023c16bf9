/*
 * Robolectric tests that click rows of the tab's more page and check the recorded funnel_action
 * event text for its expected parameters. Each test starts the analytics log and a fresh tab. The
 * login test drives the advertise page's web view through login and logout URLs between taps.
 */
package ch.cybeno.tracking

import android.content.DialogInterface.BUTTON_POSITIVE
import android.net.Uri
import android.view.View
import ch.cybeno.carfinder.R
import ch.cybeno.carfinder.insertion.AdvertiseTab
import ch.cybeno.testing.OsStartShadow
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Screens' tracking events through CybenoTrackingManager into Firebase Analytics. */
@RunWith(RobolectricTestRunner::class)
class TrackingTest {

    @After
    fun awaitQuiet() = OsStartShadow.awaitQuiet()

    private lateinit var tab: AdvertiseTab

    @Before
    fun start() {
        AnalyticsLog.start()
        tab = AdvertiseTab()
        tab.choose(BUTTON_POSITIVE)
    }

    private fun tap(row: Int): String {
        val since = AnalyticsLog.events().size
        tab.activity.findViewById<View>(row).performClick()
        tab.idle()
        return AnalyticsLog.event("funnel_action", since)
    }

    /**
     * Checks each expected parameter as a substring of the event text, so their order and any
     * further parameters do not matter; a failure message names the missing parameter and the
     * event.
     */
    private fun assertHas(event: String, vararg parameters: String) =
        parameters.forEach { assertTrue("$it in $event", it in event) }

    @Test
    fun aTapInTheMoreTabReachesFirebaseAsItsFunnelAction() {
        tab.open(R.id.navigation_more)
        assertHas(tap(R.id.blockTerms), "action=click", "element=terms of use", "pv_name=more page",
            "screen_name=car market | more page", "screen_class=/carfinder/marktplatz/mehr",
            "application=car market", "pv_environment=app", "breakpoint=native", "login_status=anonymous", "user_account_id=--")
    }

    @Test
    fun defaultParametersFollowTheLoginState() {
        tab.open(R.id.navigation_advertise)
        // the web login reports back to the page's web view
        val login = Uri.encode("""{"email":"anna.meier@mail.example","accountGID":"6f1d2c3e"}""")
        // The accountGID in the encoded login data, 6f1d2c3e, is the value the next tap must
        // report as user_account_id.
        tab.navigate("https://${tab.host}/mycomparis/native?nativeEvent=successfulLogin&nativeData=$login")
        tab.open(R.id.navigation_more)
        assertHas(tap(R.id.blockTerms), "login_status=authenticated", "user_account_id=6f1d2c3e")

        // A logout reported the same way must bring both parameters back to their anonymous
        // defaults, checked on a different row.
        tab.open(R.id.navigation_advertise)
        tab.navigate("https://${tab.host}/mycomparis/native?nativeEvent=successfulLogout")
        tab.open(R.id.navigation_more)
        assertHas(tap(R.id.blockPrivacy), "login_status=anonymous", "user_account_id=--")
    }
}
