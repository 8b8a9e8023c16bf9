package ch.cybeno.testing

import android.app.Application
import android.net.Uri
import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import ch.cybeno.framework.auth.repository.AuthStateRepository
import ch.cybeno.framework.auth.repository.UserInfoRepository
import ch.cybeno.framework.helpers.EnvironmentHelper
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

/**
 * What the app's LogInUseCase does once the sign-in service has answered: the tokens go into the
 * AuthStateRepository (found in the Hilt component), which stores them, and the user info is set up
 * from the access token (CybenoUserManager.successfulLogin). The access token is a JWT naming the
 * user [sub] and [email], as the sign-in service's are.
 */
fun logIn(sub: String, email: String) {
    // The test application is Hilt's generated one, so its component holds one provider field per
    // binding.
    val component = (ApplicationProvider.getApplicationContext<Application>() as GeneratedComponentManager<*>).generatedComponent()
    // The field is found by type, as the Provider of AuthStateRepository; single() fails if there
    // is none or more than one.
    val repository = component.javaClass.declaredFields.single {
        (it.genericType as? ParameterizedType)?.actualTypeArguments?.toList() == listOf(AuthStateRepository::class.java)
    }.apply { isAccessible = true }.let { (it.get(component) as Provider<*>).get() as AuthStateRepository }

    // Base64url with no padding and no line breaks, the encoding of JWT segments.
    fun part(json: String) = Base64.encodeToString(json.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
    // Header, payload and a placeholder third part; it is not a real signature.
    val accessToken = part("""{"alg":"RS256","typ":"JWT"}""") + "." + part("""{"sub":"$sub","email":"$email"}""") + "." + part("signature")
    // The trailing slash is trimmed so the endpoint paths do not get a double slash.
    val origin = EnvironmentHelper.webserviceOrigin.toString().trimEnd('/')
    val config = AuthorizationServiceConfiguration(Uri.parse("$origin/identity/connect/authorize"), Uri.parse("$origin/identity/connect/token"))
    val request = TokenRequest.Builder(config, "carfinder-android").setGrantType(GrantTypeValues.AUTHORIZATION_CODE)
        .setAuthorizationCode("code").setRedirectUri(Uri.parse("ch.cybeno.carfinder:/oauth2redirect")).build()
    // Expires one hour (3_600_000 ms) from now, so the token stays valid for the test.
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
    // waitUntil runs the main looper meanwhile, which the AppAuth callback needs to release the
    // lock.
    waitUntil("the login") { !login.isAlive }
    // Fails at once if setUpUserInfo did not mark the user as logged in.
    check(CybenoUserManager.getInstance().isUserLoggedIn)
}
