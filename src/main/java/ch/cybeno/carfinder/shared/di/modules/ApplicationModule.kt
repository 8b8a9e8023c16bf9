/*
 * Dagger module that supplies app-wide objects: the Room database and its search-history DAO,
 * helpers for search history, criteria, makes and preferences, the app-rater chain, the ad banner
 * manager and one tracking manager per feature. Only the database is scoped @Singleton here. Every
 * other provider runs again for each injection, though those returning getInstance() hand back
 * whatever that call shares. Dependencies run database → DAO → search-history manager, and results
 * tracking → rater dialog manager → app rater.
 */
package ch.cybeno.carfinder.shared.di.modules

import android.app.Application

import androidx.room.Room

import ch.cybeno.carfinder.R
import ch.cybeno.carfinder.details.tracking.DetailsTrackingManager
import ch.cybeno.carfinder.favorites.tracking.FavoritesTrackingManager
import ch.cybeno.carfinder.insertion.tracking.InsertionTrackingManager
import ch.cybeno.carfinder.more.tracking.MoreTrackingManager
import ch.cybeno.carfinder.results.tracking.ResultsTrackingManager
import ch.cybeno.carfinder.search.tracking.SearchTrackingManager
import ch.cybeno.carfinder.shared.helper.TrackingHelper
import ch.cybeno.carfinder.shared.managers.AppRaterAlertDialogManager
import ch.cybeno.carfinder.whatsnew.tracking.WhatsNewTrackingManager
import ch.cybeno.common.cf.managers.AppRater
import ch.cybeno.common.cf.managers.MakesManager
import ch.cybeno.common.cf.managers.MakesRepository
import ch.cybeno.common.cf.managers.SearchCriteriaManager
import ch.cybeno.common.cf.storage.CFSearchHistoryManager
import ch.cybeno.common.cf.storage.CarFinderDatabase
import ch.cybeno.common.cf.storage.SearchHistoryDao
import ch.cybeno.common.cf.storage.SearchHistoryManager
import ch.cybeno.framework.helpers.PreferencesHelper
import ch.cybeno.framework.managers.CybenoAdBannerManager
import ch.cybeno.framework.managers.GoogleAdBannerManager
import ch.cybeno.tracking.CybenoTrackingManager
import ch.cybeno.tracking.TrackingManager

import com.google.android.gms.ads.AdSize

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class ApplicationModule {

    @Provides
    @Singleton
    fun providesCarFinderDatabase(context: Application): CarFinderDatabase {
        // Room allows queries on the main thread here instead of throwing. If the schema version
        // changes with no migration, Room drops and recreates the tables, so stored search history
        // is lost rather than the app crashing.
        return Room.databaseBuilder(context, CarFinderDatabase::class.java, "carfinder_v2.db")
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build()
    }

    @Provides
    fun providesSearchHistoryDao(database: CarFinderDatabase): SearchHistoryDao {
        return database.searchHistoryDao()
    }

    @Provides
    fun providesPreferencesHelper(): PreferencesHelper {
        return PreferencesHelper.getInstance()
    }

    @Provides
    fun providesSearchHistoryRepository(searchHistoryDao: SearchHistoryDao): SearchHistoryManager {
        return CFSearchHistoryManager(searchHistoryDao)
    }

    @Provides
    fun providesSearchCriteriaManager(): SearchCriteriaManager {
        return SearchCriteriaManager.getInstance()
    }

    @Provides
    fun providesAppRaterAlertDialogManager(resultsTrackingManager: ResultsTrackingManager): AppRaterAlertDialogManager {
        return AppRaterAlertDialogManager(resultsTrackingManager)
    }

    @Provides
    fun providesAppRater(alertDialogManager: AppRaterAlertDialogManager,
                         preferencesHelper: PreferencesHelper): AppRater {
        return AppRater(alertDialogManager, preferencesHelper)
    }

    @Provides
    fun providesCybenoAdBannerManager(context: Application): CybenoAdBannerManager {
        // The ad unit id comes from string resources; the sizes below are passed as varargs, each
        // AdSize given as width by height in dp.
        val googleAdManagerAdUnitId = context.getString(R.string.google_ad_manager_ad_unit_id)
        val availableAdSizes = arrayOf(
            AdSize(300, 250),
            AdSize(320, 160),
            AdSize(320, 416))

        return GoogleAdBannerManager(context, googleAdManagerAdUnitId, 0, *availableAdSizes)
    }

    @Provides
    fun providesMakesManager(): MakesManager {
        return MakesManager.getInstance()
    }

    @Provides
    fun providesMakesRepository(makesManager: MakesManager): MakesRepository {
        return MakesRepository(makesManager)
    }

    //TrackingManager
    @Provides
    fun providesTrackingManager(): TrackingManager {
        return CybenoTrackingManager()
    }

    @Provides
    fun providesTrackingHelper(): TrackingHelper {
        return TrackingHelper()
    }

    @Provides
    fun providesSearchTrackingManager(manager: TrackingManager): SearchTrackingManager {
        return SearchTrackingManager(manager)
    }

    @Provides
    fun providesResultsTrackingManager(manager: TrackingManager): ResultsTrackingManager {
        return ResultsTrackingManager(manager)
    }

    @Provides
    fun providesDetailsTrackingManager(manager: TrackingManager): DetailsTrackingManager {
        return DetailsTrackingManager(manager)
    }

    @Provides
    fun providesFavoritesTrackingManager(manager: TrackingManager): FavoritesTrackingManager {
        return FavoritesTrackingManager(manager)
    }

    @Provides
    fun providesMoreTrackingManager(manager: TrackingManager): MoreTrackingManager {
        return MoreTrackingManager(manager)
    }

    @Provides
    fun providesInsertionTrackingManager(manager: TrackingManager): InsertionTrackingManager {
        return InsertionTrackingManager(manager)
    }

    @Provides
    fun providesWhatsNewTrackingManager(manager: TrackingManager): WhatsNewTrackingManager {
        return WhatsNewTrackingManager(manager)
    }
}
