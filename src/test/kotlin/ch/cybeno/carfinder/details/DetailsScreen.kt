package ch.cybeno.carfinder.details

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import ch.cybeno.carfinder.R
import ch.cybeno.carfinder.details.view.DetailsActivity
import ch.cybeno.carfinder.details.view.adapter.DetailsAdapter
import ch.cybeno.carfinder.results.model.ResultItemModel
import ch.cybeno.carfinder.viewmodels.DetailsModel
import ch.cybeno.common.cf.models.SearchCriteria
import ch.cybeno.common.cf.webservices.CarfinderResultListWebservice
import ch.cybeno.framework.auth.repository.AuthStateRepository
import ch.cybeno.framework.auth.repository.UserInfoRepository
import ch.cybeno.framework.helpers.EnvironmentHelper
import ch.cybeno.framework.helpers.JsonHelper
import ch.cybeno.framework.managers.CybenoUserManager
import ch.cybeno.framework.utils.GenericResult
import dagger.hilt.internal.GeneratedComponentManager
import io.reactivex.rxjava3.schedulers.Schedulers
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

/**
 * Test driver of the details screen, with the app started against the API stand-in
 * (favorites/StandInStartShadow): a results row's list item, the screen opened with it as the
 * results screen opens it, and its sections laid out.
 */
object DetailsScreen {

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Idles the main looper until [done] holds (webservice work ends on other threads). */
    fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            idle()
            Thread.sleep(10)
        }
    }

    val origin: String get() = EnvironmentHelper.webserviceOrigin.toString().trimEnd('/')

    /** The results row of [adId] in the stand-in's answer to a search of [makeLabelId], as the results list models it. */
    fun listItem(makeLabelId: Int, adId: Int): ResultItemModel {
        val criteria = SearchCriteria().apply { this.makeLabelId = makeLabelId }
        val answer = CarfinderResultListWebservice(JsonHelper.getInstance().gson).getResultList(criteria, 0)
            .subscribeOn(Schedulers.io()).toFuture()
        waitFor("the result list") { answer.isDone }
        val ads = (answer.get() as GenericResult.Success).value.ads!!
        return ResultItemModel(ads.single { it.adId == adId })
    }

    /** Starts the screen with the results row's extra. */
    fun open(item: ResultItemModel): ActivityController<DetailsActivity> {
        val intent = Intent(ApplicationProvider.getApplicationContext(), DetailsActivity::class.java)
            .putExtra("EXTRA_RESULT_ITEM_MODEL", item)
        return Robolectric.buildActivity(DetailsActivity::class.java, intent).setup()
    }

    fun sections(activity: DetailsActivity): List<DetailsModel> =
        (activity.findViewById<RecyclerView>(R.id.detailContents).adapter as DetailsAdapter).currentList

    /** Waits for the ad's details: the title section is followed by others. */
    fun awaitDetails(activity: DetailsActivity) = waitFor("the details") { sections(activity).size > 1 }

    /** The section views, all laid out in one tall list. */
    fun sectionViews(activity: DetailsActivity): List<View> {
        val list = activity.findViewById<RecyclerView>(R.id.detailContents)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** The texts a view shows, depth first. */
    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * What the app's LogInUseCase does once the sign-in service has answered: the tokens go into
     * the AuthStateRepository, which stores them, and the user info is set up from the access
     * token. The access token is a JWT naming the user [sub], as the sign-in service's are.
     */
    fun logIn(sub: String, email: String) {
        val component = (ApplicationProvider.getApplicationContext<Application>() as GeneratedComponentManager<*>).generatedComponent()
        val repository = component.javaClass.declaredFields.single {
            (it.genericType as? ParameterizedType)?.actualTypeArguments?.toList() == listOf(AuthStateRepository::class.java)
        }.apply { isAccessible = true }.let { (it.get(component) as Provider<*>).get() as AuthStateRepository }

        fun part(json: String) = Base64.encodeToString(json.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        val accessToken = part("""{"alg":"RS256","typ":"JWT"}""") + "." + part("""{"sub":"$sub","email":"$email"}""") + "." + part("signature")
        val config = AuthorizationServiceConfiguration(Uri.parse("$origin/identity/connect/authorize"), Uri.parse("$origin/identity/connect/token"))
        val request = TokenRequest.Builder(config, "carfinder-android").setGrantType(GrantTypeValues.AUTHORIZATION_CODE)
            .setAuthorizationCode("code").setRedirectUri(Uri.parse("ch.cybeno.carfinder:/oauth2redirect")).build()
        val response = TokenResponse.Builder(request).setTokenType("Bearer").setAccessToken(accessToken)
            .setAccessTokenExpirationTime(System.currentTimeMillis() + 3_600_000).build()
        // Off the main thread: the repository's lock may be held by a token request whose AppAuth
        // callback comes on the main looper.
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
