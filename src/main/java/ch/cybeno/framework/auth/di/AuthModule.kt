/*
 * Supplies Dagger singletons for the auth layer: private shared preferences, an AppAuth connection
 * builder backed by the named OkHttp client, and a background coroutine scope.
 */
package ch.cybeno.framework.auth.di

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import ch.cybeno.framework.auth.network.OkHttpURLConnection
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import net.openid.appauth.connectivity.ConnectionBuilder
import okhttp3.OkHttpClient

@Module
class AuthModule {

    @Provides
    @Singleton
    fun provideAuthStore(application: Application): SharedPreferences {
        return application.getSharedPreferences("auth_preferences", Context.MODE_PRIVATE)
    }

    @Provides
    @Singleton
    fun provideConnectionBuilder(@Named("cybeno_api") okHttpClient: OkHttpClient): ConnectionBuilder {
        // Each AppAuth request gets a new OkHttpURLConnection over the one shared client, so that
        // client's interceptors apply.
        return ConnectionBuilder { uri -> OkHttpURLConnection(uri, okHttpClient) }
    }

    /**
     * SupervisorJob stops one failing child coroutine from cancelling the scope.
     */
    @Provides
    @Singleton
    fun provideAuthScope(): CoroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob())
}
