package ch.cybeno.carfinder.di

import android.net.Uri
import ch.cybeno.framework.auth.model.AuthConfig
import ch.cybeno.framework.helpers.EnvironmentHelper
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * The app's sign-in settings. The identity server lives under the same origin as the web services,
 * so the environment setting points both at the same host.
 */
@Module
@InstallIn(SingletonComponent::class)
class CFAuthModule {

    /**
     * "identity" has no leading slash, so it resolves relative to the origin's path. A path ending
     * in api/ gives api/identity, while one ending in api replaces that segment.
     */
    @Provides
    @JvmName("provideAuthConfig\$app_liveRelease")
    internal fun provideAuthConfig(): AuthConfig = AuthConfig(
        issuer = Uri.parse(EnvironmentHelper.webserviceOrigin.resolve("identity")!!.toString()),
        clientId = "carfinder-android",
        clientSecret = "carfinder-android",
        redirectUri = Uri.parse("ch.cybeno.carfinder:/oauth2redirect"),
        postLogoutUri = Uri.parse("ch.cybeno.carfinder:/oauth2logout"),
        scopes = AuthConfig.scopes,
    )
}
