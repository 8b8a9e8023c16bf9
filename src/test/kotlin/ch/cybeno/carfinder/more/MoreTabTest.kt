/*
 * Drives the More tab of MainActivity under Robolectric against ApiStandInServer and
 * SignInBrowser, then asserts what the views, the user manager, the cookie store and the started
 * intents show after each action. Every test begins with openMoreTab, which starts the server,
 * installs the browser, builds the activity and switches to the tab. The logIn helper signs in
 * through the browser and polls until the button changes, so tests that need a signed-in user call
 * it first. Classic views are read by id, while Compose dialogs are found through the compose
 * rule.
 */
package ch.cybeno.carfinder.more

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.webkit.CookieManager
import android.widget.Button
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import ch.cybeno.carfinder.R
import ch.cybeno.carfinder.main.MainActivity
import ch.cybeno.framework.activities.CybenoWebView2Activity
import ch.cybeno.framework.helpers.EnvironmentHelper
import ch.cybeno.framework.managers.CybenoUserManager
import ch.cybeno.testing.OsStartShadow
import ch.cybeno.testing.SignInBrowser
import ch.cybeno.testing.waitUntil
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.time.Year
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import stubs.apiserver.ApiStandInServer

/**
 * The More tab end to end: log in and out through the sign-in service (AppAuth, the stand-in's
 * OIDC service, the host's browser), delete the account, feedback, legal and app links, app info.
 */
@RunWith(RobolectricTestRunner::class)
class MoreTabTest {

    /**
     * Runs OsStartShadow.awaitQuiet after every test, the same call the tests use to let queued
     * work settle before they assert.
     */
    @After
    fun awaitQuiet() = OsStartShadow.awaitQuiet()

    /**
     * An empty rule launches no activity, so Robolectric builds MainActivity and the rule only
     * finds Compose nodes on screen.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Set from ApiStandInServer.start(); the expected page URLs and the test cookie are built from
     * it.
     */
    private lateinit var host: String
    private lateinit var activity: MainActivity

    /**
     * Getters, not stored views, so each read finds the view in the activity as it is at that
     * moment, including after refreshAdapter rebuilds the tab.
     */
    private val button get() = activity.findViewById<Button>(R.id.myCybenoButton)
    private val title get() = activity.findViewById<TextView>(R.id.myCybenoTextView)

    /**
     * The server and browser are ready before the activity is built, and setting selectedItemId
     * runs the navigation listener just as a tap on the tab would.
     */
    @Before
    fun openMoreTab() {
        host = ApiStandInServer.start()
        SignInBrowser.install()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.navigation_more
        OsStartShadow.awaitQuiet()
    }

    /**
     * The same button logs in and out; waitUntil polls until its label becomes the log-out string,
     * which marks a finished sign-in.
     */
    private fun logIn() {
        button.performClick()
        SignInBrowser.signIn(EMAIL, PASSWORD)
        waitUntil("the logged-in state") { button.text == activity.getString(R.string.More_MyCybeno_Button_LogOut) }
    }

    /**
     * Collects every match instead of asserting on one node, so it returns false rather than
     * failing when nothing is shown, which lets waitUntil poll it.
     */
    private fun isShown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun rebuiltTabLeavesOneLoginStateListener() {
        // Reads the private mListeners list by reflection to count the listeners held by the
        // singleton.
        val field = CybenoUserManager::class.java.getDeclaredField("mListeners").apply { isAccessible = true }
        fun listeners() = (field.get(CybenoUserManager.getInstance()) as List<*>).size
        val before = listeners()
        // Two rebuilds must leave the count unchanged: if it was 1 before, it must still be 1, so
        // rebuilding never stacks listeners.
        repeat(2) {
            activity.refreshAdapter()
            OsStartShadow.awaitQuiet()
        }
        assertEquals(before, listeners())
        // Logging in after the rebuilds shows that the listener that remains still updates the
        // title.
        logIn()
        assertEquals("Logged in as anna.meier", title.text.toString())
    }

    @Test
    fun logInAndOutThroughTheSignInService() {
        assertEquals(activity.getString(R.string.More_MyCybeno_Title_LoggedOut), title.text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.accountDeletionLayout).visibility)

        logIn()
        assertEquals("Logged in as anna.meier", title.text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.accountDeletionLayout).visibility)
        assertEquals(EMAIL, CybenoUserManager.getInstance().userEmail)
        assertEquals(GID, CybenoUserManager.getInstance().userAccountGid)

        // A second click on the same button now logs out; signOut returns the address the browser
        // was sent back to.
        button.performClick()
        // the app sends the browser to the service's end session, which names the app's return address
        assertTrue(SignInBrowser.signOut().startsWith("ch.cybeno.carfinder:/oauth2logout"))
        waitUntil("the logged-out state") { button.text == activity.getString(R.string.More_MyCybeno_Button_LogIn) }
        assertEquals(activity.getString(R.string.More_MyCybeno_Title_LoggedOut), title.text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.accountDeletionLayout).visibility)
        assertFalse(CybenoUserManager.getInstance().isUserLoggedIn)
    }

    @Test
    fun deleteAccountSendsTheMailClearsCookiesAndLogsOut() {
        logIn()
        // The cookie is set on the server's host first so that clearing can be checked; hasCookies
        // confirms the precondition.
        CookieManager.getInstance().setCookie("https://$host/", "UserSessionID=web-session")
        assertTrue(CookieManager.getInstance().hasCookies())
        activity.findViewById<View>(R.id.accountDeletion).performClick()
        compose.onNodeWithText(activity.getString(R.string.delete_data_and_account_confirmation_text)).assertExists()

        compose.onNodeWithText(activity.getString(R.string.request_account_deletion)).performClick()
        waitUntil("the deletion result") { isShown(activity.getString(R.string.delete_data_and_account_successful_request_confirmation_text)) }
        assertTrue(EMAIL in ApiStandInServer.deactivationMails())
        assertFalse(CookieManager.getInstance().hasCookies())
        assertFalse(CybenoUserManager.getInstance().isUserLoggedIn)
        // The button label is checked only after awaitQuiet lets the log-out reach the view.
        OsStartShadow.awaitQuiet()
        assertEquals(activity.getString(R.string.More_MyCybeno_Button_LogIn), button.text.toString())
    }

    @Test
    fun deleteAccountShowsAnErrorAndKeepsTheUserWhenTheServiceIsUnreachable() {
        logIn()
        // The mail count is taken before the request, so the later comparison shows that no mail
        // was added, whatever earlier tests sent.
        val mails = ApiStandInServer.deactivationMails().size
        // a host of this machine that is not the service's (its certificate names another host)
        EnvironmentHelper.customWebserviceURL = "localhost"
        activity.findViewById<View>(R.id.accountDeletion).performClick()
        compose.onNodeWithText(activity.getString(R.string.request_account_deletion)).performClick()

        // The error text must appear while the user stays logged in and no deactivation mail is
        // recorded.
        waitUntil("the deletion result") { isShown(activity.getString(R.string.delete_data_and_account_error_text)) }
        assertEquals(mails, ApiStandInServer.deactivationMails().size)
        assertTrue(CybenoUserManager.getInstance().isUserLoggedIn)
    }

    @Test
    fun feedbackOpensAMailToTheFeedbackAddressAndAppInfoShowsTheVersion() {
        assertEquals("Version 5.9.0 · © ${Year.now()} cybeno", activity.findViewById<TextView>(R.id.versionTextView).text.toString())

        activity.findViewById<View>(R.id.blockLeaveFeedback).performClick()
        // nextStartedActivity takes the most recent intent the activity started; here it is a
        // chooser wrapping the mail intent.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The mailto scheme sits on the selector, not on the wrapped intent's own data.
        assertEquals("mailto", mail.selector!!.data!!.scheme)
        assertEquals(listOf("feedback@mail.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains("5.9.0"))
    }

    @Test
    fun legalConsentAndOtherAppRowsOpenTheirPages() {
        val page = "https://$host/cybeno/info/legal.aspx?embedded=true&screentype=native&appName=CF&appVersion=5.9.0"
        activity.findViewById<View>(R.id.blockTerms).performClick()
        val terms = shadowOf(activity).nextStartedActivity
        assertEquals(CybenoWebView2Activity::class.java.name, terms.component!!.className)
        // Only the part before '#' is compared, so whatever follows the fragment mark has no
        // effect on the check.
        assertEquals(page, terms.getStringExtra("ch.cybeno.framework.CybenoWebView2Activity.INITIAL_URL")!!.substringBefore('#'))

        activity.findViewById<View>(R.id.blockPrivacy).performClick()
        // Privacy is checked only by path prefix, so its query parameters may vary.
        assertTrue(shadowOf(activity).nextStartedActivity.getStringExtra("ch.cybeno.framework.CybenoWebView2Activity.INITIAL_URL")!!
            .startsWith("https://$host/cybeno/info/privacy.aspx?"))

        // the consent layer of the first start, answered; the consent settings row opens it again
        val firstStart = ShadowAlertDialog.getLatestAlertDialog()
        firstStart.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        OsStartShadow.awaitQuiet()
        activity.findViewById<View>(R.id.blockCMP).performClick()
        // The identity check ensures a new dialog opened, rather than the answered first-start one
        // still being the latest.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().let { it !== firstStart && it.isShowing })

        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.blockHomefinder).visibility)
        // The row must be visible before the click, then it opens the store page through
        // ACTION_VIEW.
        activity.findViewById<View>(R.id.blockHomefinder).performClick()
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("https://play.google.com/store/apps/details?id=ch.cybeno.immoapp&hl=en", store.dataString)
    }

    /**
     * Credentials for the account that logIn signs in with; GID is the value userAccountGid must
     * report afterwards.
     */
    private companion object {
        // an account of the sign-in service (stubs/api-server)
        const val EMAIL = "anna.meier@mail.example"
        const val PASSWORD = "anna-1234"
        const val GID = "6f1d2c3e-0a4b-4c5d-8e6f-7a8b9c0d1e21"
    }
}
