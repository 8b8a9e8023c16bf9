/*
 * Provides the Gson instance and the web services for result lists, details and favorites, each
 * built around that Gson. The details service can instead come from a sample implementation chosen
 * by a stored preference.
 */
package ch.cybeno.carfinder.di.modules

import ch.cybeno.common.cf.webservices.CarfinderDetailsWebservice
import ch.cybeno.common.cf.webservices.CarfinderFavoriteWebservice
import ch.cybeno.common.cf.webservices.CarfinderResultListWebservice
import ch.cybeno.common.cf.webservices.DetailsWebservice
import ch.cybeno.common.cf.webservices.FavoriteWebservice
import ch.cybeno.common.cf.webservices.ResultListWebservice
import ch.cybeno.common.cf.webservices.samples.FakeDetailsWebservice
import ch.cybeno.framework.helpers.JsonHelper
import ch.cybeno.framework.helpers.PreferencesHelper

import com.google.gson.Gson

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class NetworkModule {

    /**
     * Scoped, so the component asks JsonHelper only once and every web service receives the same
     * Gson.
     */
    @Singleton
    @Provides
    fun provideGson(): Gson {
        return JsonHelper.getInstance().gson
    }

    @Provides
    fun providesResultListWebservice(gson: Gson): ResultListWebservice {
        return CarfinderResultListWebservice(gson)
    }

    @Provides
    fun providesDetailsWebservice(preferencesHelper: PreferencesHelper, gson: Gson): DetailsWebservice {
        // The provider is unscoped, so the flag is read on each injection: true yields
        // FakeDetailsWebservice and false yields the real service.
        val fakeDetails = preferencesHelper.getBoolean("PREFERENCES_FAKE_DETAIL_INFORMATION")
        return if (fakeDetails) FakeDetailsWebservice() else CarfinderDetailsWebservice(gson)
    }

    @Provides
    fun providesFavoritesWebservice(gson: Gson): FavoriteWebservice {
        return CarfinderFavoriteWebservice(gson)
    }


}
