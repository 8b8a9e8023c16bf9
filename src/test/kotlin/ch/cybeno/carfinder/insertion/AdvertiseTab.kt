package ch.cybeno.carfinder.insertion

import android.app.AlertDialog
import android.view.View
import android.webkit.WebView
import ch.cybeno.carfinder.R
import ch.cybeno.carfinder.main.MainActivity
import ch.cybeno.framework.fragments.CybenoWebView2Fragment
import ch.cybeno.testing.OsStartShadow
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import stubs.apiserver.ApiStandInServer

/**
 * Test driver of the advertise tab: the app (started by testing/OsStartShadow) pointed at the API
 * stand-in's host through its environment setting and opened at MainActivity, whose first start
 * shows the consent layer.
 */
class AdvertiseTab {
    /**
     * The server is started before the activity is built, so the app's first requests already go
     * to this host.
     */
    val host: String = ApiStandInServer.start()
    val activity: MainActivity

    init {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
    }

    fun idle() = OsStartShadow.awaitQuiet()

    fun open(tab: Int) {
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = tab
        idle()
    }

    /** The consent layer on screen (the consentmanager stand-in's dialog), or null. */
    fun consentLayer(): AlertDialog? = (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog?)?.takeIf { it.isShowing }

    /** Closes the consent layer with one of its choices (BUTTON_POSITIVE accepts all). */
    fun choose(button: Int) {
        consentLayer()!!.getButton(button).performClick()
        idle()
    }

    /**
     * single() fails if the advertise fragment is missing or added twice; the web view fragment
     * sits in its child fragment manager.
     */
    val webViewFragment: CybenoWebView2Fragment
        get() = activity.supportFragmentManager.fragments.filterIsInstance<AdvertiseFragment>().single()
            .childFragmentManager.findFragmentById(R.id.webViewFragment) as CybenoWebView2Fragment

    val webView: WebView get() = webViewFragment.requireView().findViewById(R.id.webView)

    fun loadedUrl(webView: WebView = this.webView): String? = shadowOf(webView).lastLoadedUrl

    /** The browser's part: the page navigates to [url], which the app's web view client sees first. */
    @Suppress("DEPRECATION")
    fun navigate(url: String): Boolean = shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, url)

    fun shown(id: Int) = webViewFragment.requireView().findViewById<View>(id).visibility == View.VISIBLE
}
