/*
 * Exercises the favourites tab through the FavoritesTab driver, which builds MainActivity with the
 * favourites tab selected and waits with OsStartShadow.awaitQuiet after each step. A test may log
 * in by opening the web login from the placeholder row and submitting its form. It may add
 * favourites through CarfinderFavoriteWebservice off the main thread, then resume the tab host so
 * the tab loads again. Results are read both from the adapter's row models and from row views laid
 * out at a fixed phone size.
 */
package ch.cybeno.carfinder.favorites

import android.content.DialogInterface
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import ch.cybeno.carfinder.R
import ch.cybeno.carfinder.details.view.DetailsActivity
import ch.cybeno.carfinder.results.model.ResultItemModel
import ch.cybeno.carfinder.viewmodels.FavoritesEmptyListModel
import ch.cybeno.carfinder.viewmodels.FavoritesLoadingModel
import ch.cybeno.carfinder.viewmodels.FavoritesNeedLoginModel
import ch.cybeno.framework.helpers.CustomPersistentCookieJar
import ch.cybeno.framework.helpers.EnvironmentHelper
import ch.cybeno.framework.helpers.UrlHelper
import ch.cybeno.framework.managers.CybenoUserManager
import ch.cybeno.framework.utils.GenericResult
import ch.cybeno.testing.OsStartShadow
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The favourites tab and the web login, from the app's start against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
class FavoritesTabTest {

    /**
     * Runs after every test and makes the same OsStartShadow.awaitQuiet call that the drivers use
     * as idle().
     */
    @After
    fun awaitQuiet() = OsStartShadow.awaitQuiet()

    @Test
    fun loggedOutTabShowsTheNeedLoginRowWhoseButtonOpensTheWebLogin() {
        // The logged-out row arrives after the tab's own loading, so it is polled rather than
        // asserted at once; singleOrNull also requires it to be the only row.
        val tab = FavoritesTab()
        tab.waitFor("the need-login row") { tab.rows().singleOrNull() is FavoritesNeedLoginModel }
        // placeholder lays the list out at 1080 by 1920 and calls single(), so it fails unless
        // exactly one row view exists.
        val (header, button) = tab.placeholder()
        assertEquals(tab.activity.getString(R.string.favorites_need_login_header), header)
        assertEquals(tab.activity.getString(R.string.favorites_need_login_action), (button as Button).text.toString())

        // openLogin clicks the placeholder's button, pauses the tab host and builds the activity
        // from the intent the click started.
        val login = tab.openLogin()
        val url = shadowOf(tab.webView(login)).lastLoadedUrl
        // The login page must be the auth URL for app code "CF" and must lie on the custom
        // webservice host under mycomparis/native; url is passed as the message so a failure shows
        // it.
        assertEquals(UrlHelper("CF").authUrl, url)
        assertTrue(url, url.startsWith("https://${EnvironmentHelper.customWebserviceURL}/mycomparis/native?"))
    }

    @Test
    fun successfulLoginUrlLogsTheUserInAndKeepsTheSessionCookieForTheApi() {
        // There is no wait for the need-login row here; openLogin relies on the constructor's idle
        // having produced exactly one row.
        val tab = FavoritesTab()
        val login = tab.openLogin()
        // submitLogin posts the form without following redirects, copies Set-Cookie into
        // CookieManager and hands the Location target to the app's web view client, which must log
        // the user in and finish the login screen.
        tab.submitLogin(login, "anna.meier@mail.example", "anna-1234")

        val user = CybenoUserManager.getInstance()
        assertTrue(user.isUserLoggedIn)
        assertEquals("anna.meier@mail.example", user.userEmail)
        assertEquals("6f1d2c3e-0a4b-4c5d-8e6f-7a8b9c0d1e21", user.userAccountGid)
        assertTrue(login.isFinishing)
        // The favourite API URL is resolved against webserviceOrigin, and exactly one cookie,
        // UserSessionID, must be in the app's jar for it.
        val api = EnvironmentHelper.webserviceOrigin.resolve("carfinder/api/v2/mobile/favorite")!!
        assertEquals(listOf("UserSessionID"), CustomPersistentCookieJar.getInstance().loadForRequest(api).map { it.name })
    }

    @Test
    fun favouritesAddedElsewhereAreListedPageByPageAndOpenDetails() {
        val tab = FavoritesTab()
        tab.submitLogin(tab.openLogin(), "luca.rossi@mail.example", "luca-1234")
        // Twelve ids: 1001 to 1010, then 1012 and 1013 (1011 is skipped).
        val added = (1001..1010) + listOf(1012, 1013)
        // Each add must succeed; webservice blocks by polling until its future is done.
        added.forEach { adId -> assertTrue(tab.webservice { addFavorite(adId) } is GenericResult.Success) }
        // The adds are made after login without the tab knowing, so only resuming the host makes
        // it load them.
        tab.main.resume()

        tab.waitFor("the first page") { tab.adIds().isNotEmpty() }
        // Newest first: 1013, 1012, then 1010 down to 1003 make the first page of 10, and a
        // trailing loading row shows that more follow.
        assertEquals(added.reversed().take(10), tab.adIds())
        assertTrue(tab.rows().last() is FavoritesLoadingModel)

        tab.rowViews()[0].performClick()
        tab.idle()
        val details = shadowOf(tab.activity).nextStartedActivity
        assertEquals(DetailsActivity::class.java.name, details.component!!.className)
        assertEquals(1013, details.getParcelableExtra<ResultItemModel>("EXTRA_RESULT_ITEM_MODEL")!!.adId)

        // One large scroll reaches the list's end and asks for the next page, which adds 1002 and
        // 1001 to make 12.
        tab.list.scrollBy(0, 100_000)
        tab.waitFor("the second page") { tab.adIds().size == 12 }
        assertEquals(added.reversed(), tab.adIds())
    }

    @Test
    fun heartRemovesTheAdOnlyAfterConfirmation() {
        val tab = FavoritesTab()
        tab.submitLogin(tab.openLogin(), "marie.dubois@mail.example", "marie-1234")
        listOf(1020, 1021).forEach { adId -> assertTrue(tab.webservice { addFavorite(adId) } is GenericResult.Success) }
        tab.main.resume()
        // Newest first, so 1021 leads.
        tab.waitFor("the list") { tab.adIds() == listOf(1021, 1020) }

        // The heart only opens a confirmation dialog, and the rows stay unchanged until it is
        // answered.
        tab.rowViews()[0].findViewById<View>(R.id.item_status_favorite).performClick()
        tab.idle()
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(confirm.isShowing)
        assertEquals(listOf(1021, 1020), tab.adIds())

        // The row goes as soon as the dialog is confirmed, but the server's list is polled because
        // its removal can come later.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        tab.idle()
        assertEquals(listOf(1020), tab.adIds())
        tab.waitFor("the stand-in to drop it") {
            (tab.webservice { getAllFavorites(0) } as GenericResult.Success).value.ads!!.map { it.adId } == listOf(1020)
        }
    }

    @Test
    fun emptyListButtonSelectsTheSearchTab() {
        val tab = FavoritesTab()
        // logIn also resumes the host, so the tab reloads for a user without favourites and shows
        // the empty row.
        tab.logIn("jonas.keller@mail.example", "jonas-1234")
        tab.waitFor("the empty row") { tab.rows().singleOrNull() is FavoritesEmptyListModel }
        val (header, button) = tab.placeholder()
        assertEquals(tab.activity.getString(R.string.favorites_no_favorites_header), header)

        // The button must move both the pager (to index 0) and the bottom navigation to search.
        button.performClick()
        tab.idle()
        assertEquals(0, tab.pager.currentItem)
        assertEquals(R.id.navigation_search, tab.activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId)
    }
}
