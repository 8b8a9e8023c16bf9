package ch.cybeno.testing

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import ch.cybeno.framework.auth.ui.AuthCompletedActivity
import net.openid.appauth.AuthorizationManagementActivity
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The host's part of the app's sign-in (AppAuth): the device's web browser, which Robolectric does
 * not have, and the routing of the activities Android would start. install() puts a browser on the
 * device; signIn/signOut then do, for a sign-in or sign-out the app has just opened, what the user
 * does in that browser and what the browser hands back to the app (the redirect), and nothing else.
 * The browser keeps its cookies (the sign-in service's session) until the next install().
 */
object SignInBrowser {
    /**
     * AppAuth sets this package on the browser intent it starts, and openedPage() finds that
     * intent by it.
     */
    private const val PACKAGE = "org.example.browser"
    private val cookies = mutableMapOf<String, List<Cookie>>()

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    fun install() {
        // Cookies of an earlier install() are dropped, so no session from a previous test reaches
        // the sign-in service.
        cookies.clear()
        val packageManager = shadowOf(app.packageManager)
        packageManager.installPackage(PackageInfo().apply {
            packageName = PACKAGE
            versionName = "1.0"
            // A signature and a version name are set because AppAuth describes a browser by its
            // package's signatures and version.
            signatures = arrayOf(Signature(ByteArray(32) { it.toByte() }))
            applicationInfo = ApplicationInfo().apply { packageName = PACKAGE }
        })
        val activity = ComponentName(PACKAGE, "$PACKAGE.BrowserActivity")
        packageManager.addActivityIfNotPresent(activity)
        // This is the filter a browser declares. AppAuth looks for activities that view http(s)
        // links as BROWSABLE, and without this filter it finds no browser.
        packageManager.addIntentFilterForActivity(activity, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addCategory(Intent.CATEGORY_BROWSABLE)
            addDataScheme("http")
            addDataScheme("https")
        })
    }

    /** Signs in on the page the app opened and returns the service's redirect to the app. */
    fun signIn(email: String, password: String) {
        val management = openedPage()
        val page = management.second
        // The page is loaded first, as a browser would, so that cookies it sets go with the form
        // post.
        val form = call(Request.Builder().url(page).build())
        check(form.code == 200) { "the sign-in page answered ${form.code}" }
        val answer = call(Request.Builder().url(page)
            .post(FormBody.Builder().add("email", email).add("password", password).build()).build())
        val location = answer.header("Location") ?: throw AssertionError("the sign-in did not redirect: ${answer.code}")
        returnToApp(location, management.first)
    }

    /** Opens the sign-out page the app opened; returns where the service sends the browser back to. */
    fun signOut(): String {
        val page = openedPage().second
        val answer = call(Request.Builder().url(page).build())
        return answer.header("Location") ?: throw AssertionError("the sign-out did not redirect: ${answer.code}")
    }

    /** Waits (doing the app's main-thread work meanwhile) until the app starts an activity that matches. */
    fun awaitStarted(what: String, match: (Intent) -> Boolean): Intent {
        var found: Intent? = null
        waitUntil(what) {
            while (found == null) {
                // nextStartedActivity removes each intent it returns, so intents that do not match
                // are gone for later calls. Null means nothing more has been started yet.
                val intent = shadowOf(app).nextStartedActivity ?: break
                if (match(intent)) found = intent
            }
            found != null
        }
        return found!!
    }

    /** AppAuth's activity, started as Android would, and the page it opens in the browser. */
    private fun openedPage(): Pair<ActivityController<AuthorizationManagementActivity>, String> {
        val start = awaitStarted("the app to open the sign-in service") {
            it.component?.className == AuthorizationManagementActivity::class.java.name
        }
        // setup() runs AppAuth's activity up to resumed, and from there it starts the browser
        // intent.
        val management = Robolectric.buildActivity(AuthorizationManagementActivity::class.java, start).setup()
        val page = awaitStarted("the browser") { it.action == Intent.ACTION_VIEW && it.`package` == PACKAGE }
        return management to page.data.toString()
    }

    /** The browser opens the redirect; Android hands it to the app's activity that takes it. */
    private fun returnToApp(location: String, management: ActivityController<AuthorizationManagementActivity>) {
        val redirect = Intent(Intent.ACTION_VIEW, Uri.parse(location)).addCategory(Intent.CATEGORY_BROWSABLE)
        // MATCH_DEFAULT_ONLY keeps only activities whose filters have the DEFAULT category, as
        // Android requires when it starts an implicit intent.
        val handler = app.packageManager.resolveActivity(redirect, PackageManager.MATCH_DEFAULT_ONLY)?.activityInfo
            ?: throw AssertionError("no activity of the app takes $location")
        redirect.setClassName(handler.packageName, handler.name)
        @Suppress("UNCHECKED_CAST")
        Robolectric.buildActivity(Class.forName(handler.name) as Class<Activity>, redirect).create()
        // AppAuth's single-task activity gets the forwarded redirect as a new intent.
        val forwarded = awaitStarted("the redirect to reach AppAuth") {
            it.component?.className == AuthorizationManagementActivity::class.java.name
        }
        // Android gives a new intent to a running single-task activity between pause and resume,
        // and AppAuth reads it on resume.
        management.pause().newIntent(forwarded).resume()
        val completed = awaitStarted("AuthCompletedActivity") {
            it.component?.className == AuthCompletedActivity::class.java.name
        }
        Robolectric.buildActivity(AuthCompletedActivity::class.java, completed).create()
    }

    private fun call(request: Request): Response {
        // Redirects are not followed, so the Location header can be read. The sign-in's redirect
        // goes to the app, which no HTTP client can open. A client is built per call, but the
        // cookies live on in the map.
        val client = OkHttpClient.Builder().followRedirects(false).cookieJar(object : CookieJar {
            override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
                // A cookie replaces the stored one of the same name, and expired cookies are not
                // kept. So a cookie the service sends with an expiry in the past removes the
                // stored one, as at sign-out. Cookies are kept by host, and matches() then filters
                // by path and security.
                val kept = SignInBrowser.cookies[url.host].orEmpty().filter { old -> cookies.none { it.name == old.name } }
                SignInBrowser.cookies[url.host] = kept + cookies.filter { it.expiresAt > System.currentTimeMillis() }
            }

            override fun loadForRequest(url: HttpUrl): List<Cookie> = cookies[url.host].orEmpty().filter { it.matches(url) }
        }).build()
        // The body is closed unread, so callers can use only the status code and the headers.
        return client.newCall(request).execute().also { it.close() }
    }
}
