package ch.cybeno.carfinder.results

import android.app.Dialog
import android.net.Uri
import android.os.Looper
import android.util.Base64
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import ch.cybeno.carfinder.R
import ch.cybeno.carfinder.main.MainActivity
import ch.cybeno.carfinder.results.view.ResultsActivity
import ch.cybeno.carfinder.results.view.adapter.ResultsAdapter
import ch.cybeno.common.cf.managers.SearchCriteriaManager
import ch.cybeno.common.cf.models.SearchCriteria
import ch.cybeno.framework.auth.repository.AuthStateRepository
import ch.cybeno.framework.auth.repository.UserInfoRepository
import ch.cybeno.framework.managers.CybenoUserManager
import dagger.hilt.internal.GeneratedComponentManager
import java.lang.reflect.ParameterizedType
import javax.inject.Provider
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.GrantTypeValues
import net.openid.appauth.TokenRequest
import net.openid.appauth.TokenResponse
import okhttp3.OkHttpClient
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * Test driver of the results screen: the app started against the API stand-in (StandInStart),
 * results opened as the search tab's button opens them.
 */
class ResultsScreen {

    val main: MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    init {
        idle()
        // the consent layer of the first start stays open behind: it is not the results' dialog
        startDialogs = ShadowDialog.getShownDialogs().toList()
    }

    /** The results screen opened last. */
    lateinit var results: ActivityController<ResultsActivity>

    /** Makes [criteria] the current search, taps the search tab's button and starts what it asks for. */
    fun search(criteria: SearchCriteria? = null): ResultsActivity {
        criteria?.let { SearchCriteriaManager.getInstance().updateCurrentSearchCriteria(it) }
        main.findViewById<Button>(R.id.searchButton).performClick()
        val intent = shadowOf(main).nextStartedActivity
        results = Robolectric.buildActivity(ResultsActivity::class.java, intent).setup()
        idle()
        return results.get()
    }

    companion object {
        fun idle() = shadowOf(Looper.getMainLooper()).idle()

        /** Idles the main looper until [done] holds (work on Schedulers.io() ends on other threads). */
        fun waitFor(what: String, done: () -> Boolean) {
            val end = System.currentTimeMillis() + 15_000
            while (!done()) {
                check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
                idle()
                Thread.sleep(10)
            }
            idle()
        }

        fun list(activity: ResultsActivity): RecyclerView = activity.findViewById(R.id.resultsList)

        /** The list's items (ResultListModel), empty before the first load. */
        fun items(activity: ResultsActivity): List<Any> = (list(activity).adapter as? ResultsAdapter)?.currentList.orEmpty()

        /** Waits until the list holds [count] items. */
        fun awaitItems(activity: ResultsActivity, count: Int) = waitFor("$count list items") { items(activity).size == count }

        private var startDialogs = listOf<Dialog>()

        /** The dialog shown last since the app's start, if it is still showing. */
        fun shownDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it !in startDialogs }

        /**
         * Puts the app in the state its LogInUseCase leaves after a login: the token response
         * (access token: a JWT carrying [sub] and [email]) stored through AuthStateRepository, and
         * the user set up from its claims by UserInfoRepository (CybenoUserManager.successfulLogin).
         */
        fun logIn(sub: String, email: String) {
            val component = (ApplicationProvider.getApplicationContext<android.app.Application>() as GeneratedComponentManager<*>).generatedComponent()
            val field = component.javaClass.declaredFields.single {
                (it.genericType as? ParameterizedType)?.actualTypeArguments?.toList() == listOf(AuthStateRepository::class.java)
            }.apply { isAccessible = true }
            val repository = (field.get(component) as Provider<*>).get() as AuthStateRepository

            fun part(json: String) = Base64.encodeToString(json.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
            val accessToken = part("""{"alg":"RS256","typ":"JWT"}""") + "." + part("""{"sub":"$sub","email":"$email"}""") + "." + part("not signed")
            val config = AuthorizationServiceConfiguration(Uri.parse("https://sign-in.example/authorize"), Uri.parse("https://sign-in.example/token"))
            val request = TokenRequest.Builder(config, "carfinder-android").setGrantType(GrantTypeValues.AUTHORIZATION_CODE)
                .setAuthorizationCode("code").setRedirectUri(Uri.parse("ch.cybeno.carfinder:/oauth2redirect")).build()
            val response = TokenResponse.Builder(request).setTokenType("Bearer").setAccessToken(accessToken)
                .setAccessTokenExpirationTime(System.currentTimeMillis() + 3_600_000).build()
            // Off the main thread: the repository's lock may be held by a token request whose
            // AppAuth callback comes on the main looper.
            val login = thread {
                runBlocking {
                    repository.withAuthState {
                        authState.update(response, null)
                        storeAuthState()
                        UserInfoRepository(CybenoUserManager.getInstance(), OkHttpClient()).setUpUserInfo(authState)
                    }
                }
            }
            waitFor("the login") { !login.isAlive }
            check(CybenoUserManager.getInstance().isUserLoggedIn)
        }
    }
}
