/*
 * Dagger module for network-facing objects. A singleton Gson from the JSON helper is passed to
 * each webservice implementation. A singleton Retrofit client is built from a named builder and
 * the environment's webservice origin.
 */
package ch.cybeno.carfinder.shared.di.modules

import ch.cybeno.common.cf.webservices.CarfinderDetailsWebservice
import ch.cybeno.common.cf.webservices.CarfinderFavoriteWebservice
import ch.cybeno.common.cf.webservices.CarfinderResultListWebservice
import ch.cybeno.common.cf.webservices.DetailsWebservice
import ch.cybeno.common.cf.webservices.FavoriteWebservice
import ch.cybeno.common.cf.webservices.ResultListWebservice
import ch.cybeno.common.cf.webservices.samples.FakeDetailsWebservice
import ch.cybeno.framework.helpers.EnvironmentHelper
import ch.cybeno.framework.helpers.JsonHelper
import ch.cybeno.framework.helpers.PreferencesHelper

import com.google.gson.Gson

import dagger.Module
import dagger.Provides

import javax.inject.Named
import javax.inject.Singleton

import retrofit2.Retrofit

@Module
class NetworkModule {

    @Provides
    @Singleton
    fun provideGson(): Gson {
        return JsonHelper.getInstance().gson
    }

    @Provides
    fun providesResultListWebservice(gson: Gson): ResultListWebservice {
        return CarfinderResultListWebservice(gson)
    }

    @Provides
    fun providesDetailsWebservice(preferencesHelper: PreferencesHelper,
                                  gson: Gson): DetailsWebservice {

        // Unscoped, so this preference flag is read each time a DetailsWebservice is injected;
        // when it is set, the sample implementation replaces the real webservice.
        return if (preferencesHelper.getBoolean("PREFERENCES_FAKE_DETAIL_INFORMATION")) {
            FakeDetailsWebservice()

        } else {
            CarfinderDetailsWebservice(gson)
        }
    }

    @Provides
    fun providesFavoritesWebservice(gson: Gson): FavoriteWebservice {
        return CarfinderFavoriteWebservice(gson)
    }

    @Provides
    @Named("cybeno_api")
    @Singleton
    fun provideRetrofitClient(@Named("cybeno_api") retrofitBuilder: Retrofit.Builder): Retrofit {
        return retrofitBuilder
                .baseUrl(EnvironmentHelper.webserviceOrigin.toString())
                .build()
    }
}
