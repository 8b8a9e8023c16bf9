package ch.cybeno.carfinder.favorites

import android.view.View
import android.view.View.MeasureSpec
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import ch.cybeno.carfinder.R
import ch.cybeno.carfinder.adapter.FavoritesAdapter
import ch.cybeno.carfinder.main.MainActivity
import ch.cybeno.carfinder.viewmodels.FavoritesItemModel
import ch.cybeno.common.cf.webservices.CarfinderFavoriteWebservice
import ch.cybeno.framework.activities.CybenoWebView2Activity
import ch.cybeno.framework.helpers.JsonHelper
import ch.cybeno.testing.OsStartShadow
import ch.cybeno.testing.waitUntil
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Test driver of the favourites tab: the app, started against the API stand-in
 * (testing/OsStartShadow), opened at MainActivity with the favourites tab selected.
 */
class FavoritesTab {
    val main: ActivityController<MainActivity>
    val activity: MainActivity

    init {
        // setup() takes the activity through create, start and resume, so the tab is switched on a
        // screen that is already showing.
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = main.get()
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.navigation_favorites
        idle()
    }

    fun idle() = OsStartShadow.awaitQuiet()

    fun waitFor(what: String, done: () -> Boolean) = waitUntil(what, done)

    val list: RecyclerView get() = activity.findViewById(R.id.favoritesList)
    val pager: ViewPager2 get() = activity.findViewById(R.id.viewPager)

    /** The rows the adapter holds now. */
    fun rows(): List<Any> = (list.adapter as FavoritesAdapter?)?.currentList.orEmpty()

    /**
     * Placeholder and loading rows carry no ad id and are dropped, so this stays empty until the
     * first page of favourites has arrived.
     */
    fun adIds(): List<Int> = rows().filterIsInstance<FavoritesItemModel>().map { it.model.adId }

    /** The row views, laid out in a phone-sized list. */
    fun rowViews(): List<View> {
        // Without an explicit measure and layout pass the list creates no child views, and
        // rowViews would be empty; only rows that fit into 1920 pixels get a view.
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** Header text and button of the single placeholder row (need-login or empty list). */
    fun placeholder(): Pair<String, View> = rowViews().single().let {
        it.findViewById<TextView>(R.id.tvEmptyListHeader).text.toString() to it.findViewById(R.id.btnEmptyListAction)
    }

    /** Presses the need-login row's button and opens the screen it starts; the tab host pauses meanwhile. */
    fun openLogin(): CybenoWebView2Activity {
        placeholder().second.performClick()
        idle()
        // nextStartedActivity consumes the recorded intent; a second call returns the next one, or
        // null.
        val intent = shadowOf(activity).nextStartedActivity
        // The host goes to the background while the login screen is up, so that main.resume() in
        // logIn triggers the tab's reload.
        main.pause()
        return Robolectric.buildActivity(CybenoWebView2Activity::class.java, intent).setup().get().also { idle() }
    }

    fun webView(login: CybenoWebView2Activity): WebView = login.findViewById(ch.cybeno.framework.R.id.webView)

    /**
     * The browser's part of the web login: it submits the e-mail and password on the page the web
     * view shows, keeps the answer's cookies and goes where the page sends it, which the app's web
     * view client gets to see first.
     */
    @Suppress("DEPRECATION")
    fun submitLogin(login: CybenoWebView2Activity, email: String, password: String) {
        val webView = webView(login)
        val page = shadowOf(webView).lastLoadedUrl.toHttpUrl()
        val form = FormBody.Builder().add("email", email).add("password", password).build()
        // Redirects are not followed, so the answer's Location reaches the app's web view client
        // the way a browser navigation would.
        OkHttpClient.Builder().followRedirects(false).build()
            .newCall(Request.Builder().url(page).post(form).build()).execute().use { answer ->
                answer.headers("Set-Cookie").forEach { CookieManager.getInstance().setCookie(page.toString(), it) }
                // A login answer without a Location header fails here.
                val next = page.resolve(answer.header("Location")!!).toString()
                // The web view loads the target only when the client does not take the URL over,
                // which is what WebView itself does.
                if (!shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, next)) webView.loadUrl(next)
            }
        idle()
    }

    /** Logs in through the tab's web login and returns to the tab, which reloads on resume. */
    fun logIn(email: String, password: String) {
        submitLogin(openLogin(), email, password)
        main.resume()
        idle()
    }

    /** The favourites webservice that results and details use, run off the main thread. */
    fun <T : Any> webservice(call: CarfinderFavoriteWebservice.() -> Single<T>): T {
        // subscribeOn(io) keeps the network call off the main thread; toFuture subscribes at once.
        val future = CarfinderFavoriteWebservice(JsonHelper.getInstance().gson).call().subscribeOn(Schedulers.io()).toFuture()
        waitFor("the webservice") { future.isDone }
        // This runs only once the call is done, so get() never blocks; an error from the call is
        // rethrown wrapped in an ExecutionException.
        return future.get()
    }
}
