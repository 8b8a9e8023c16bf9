/*
 * Builds the OkHttp client and the Retrofit builder for calls to the cybeno API, both singletons
 * under the name cybeno_api. The builder receives the client from the first provider.
 */
package ch.cybeno.framework.di

import ch.cybeno.framework.helpers.JsonHelper
import ch.cybeno.framework.webservices.OkHttpClientFactory

import dagger.Module
import dagger.Provides

import io.reactivex.rxjava3.schedulers.Schedulers

import javax.inject.Named
import javax.inject.Singleton

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
class NetworkModule {
    @Provides
    @Named("cybeno_api")
    @Singleton
    internal fun provideInternalHttpClient(clientFactory: OkHttpClientFactory): OkHttpClient =
        clientFactory.createCybenoClient()

    /**
     * Returns a Builder, not a Retrofit, so callers still set a base URL. Being a singleton, that
     * Builder is the same object for all callers. Adapted calls subscribe on Schedulers.io(), and
     * JSON goes through JsonHelper's Gson.
     */
    @Provides
    @Named("cybeno_api")
    @Singleton
    internal fun provideRetrofitBuilder(
        @Named("cybeno_api") okHttpClient: OkHttpClient,
    ): Retrofit.Builder {
        return Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(JsonHelper.getInstance().gson))
            .addCallAdapterFactory(RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .client(okHttpClient)
    }
}
