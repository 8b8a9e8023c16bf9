package ch.cybeno.tracking

import android.content.DialogInterface.BUTTON_POSITIVE
import android.net.Uri
import ch.cybeno.carfinder.R
import ch.cybeno.carfinder.insertion.AdvertiseTab
import ch.cybeno.carfinder.insertion.NewProcessStartShadow
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Screens' tracking events through CybenoTrackingManager into Firebase Analytics. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [NewProcessStartShadow::class])
class TrackingTest {

    private fun assertHas(event: String, vararg parameters: String) =
        parameters.forEach { assertTrue("$it in $event", it in event) }

    @Test
    fun advertiseScreenViewReachesFirebaseWithItsParameters() {
        AnalyticsLog.start()
        val tab = AdvertiseTab()
        tab.choose(BUTTON_POSITIVE)
        tab.open(R.id.navigation_advertise)

        val event = AnalyticsLog.event("screen_view(_vs)") { "pv_name=vehicle selling" in it }
        assertHas(event, "ga_screen(_sn)=car market | vehicle selling", "ga_screen_class(_sc)=/carfinder/marktplatz/inserieren",
            "timestamp=", "application=car market", "pv_environment=app", "breakpoint=native", "login_status=anonymous", "user_account_id=--")
    }

    @Test
    fun defaultParametersFollowTheLoginState() {
        AnalyticsLog.start()
        val tab = AdvertiseTab()
        tab.choose(BUTTON_POSITIVE)
        tab.open(R.id.navigation_advertise)
        // the web login reports back to the page's web view
        val login = Uri.encode("""{"email":"anna.meier@mail.example","accountGID":"6f1d2c3e"}""")
        tab.navigate("https://${tab.host}/mycomparis/native?nativeEvent=successfulLogin&nativeData=$login")
        tab.open(R.id.navigation_more)
        assertHas(AnalyticsLog.event("screen_view(_vs)") { "pv_name=more page" in it },
            "login_status=authenticated", "user_account_id=6f1d2c3e")

        val loggedIn = AnalyticsLog.lines().size
        tab.navigate("https://${tab.host}/mycomparis/native?nativeEvent=successfulLogout")
        tab.open(R.id.navigation_advertise)
        assertHas(AnalyticsLog.event("screen_view(_vs)", since = loggedIn) { "pv_name=vehicle selling" in it },
            "login_status=anonymous", "user_account_id=--")
    }
}
