/*
 * Supplies app-wide objects to the component: the Application and its Context, the Room database
 * with its search-history DAO and manager, make data, the app rater and the ad banner manager. The
 * providers chain together: the context and makes repository feed the database, the database feeds
 * the DAO, and the DAO feeds the search-history manager. Providers that call getInstance hand back
 * whatever those classes return rather than building new objects.
 */
package ch.cybeno.carfinder.di.modules

import android.app.Application
import android.content.Context

import androidx.room.Room

import ch.cybeno.carfinder.R
import ch.cybeno.carfinder.managers.AppRaterAlertDialogManager
import ch.cybeno.common.cf.managers.AppRater
import ch.cybeno.common.cf.managers.MakesManager
import ch.cybeno.common.cf.managers.MakesRepository
import ch.cybeno.common.cf.managers.SearchCriteriaManager
import ch.cybeno.common.cf.storage.CFSearchHistoryManager
import ch.cybeno.common.cf.storage.CarFinderDatabase
import ch.cybeno.common.cf.storage.SearchHistoryDao
import ch.cybeno.common.cf.storage.SearchHistoryManager
import ch.cybeno.common.cf.storage.migrations.Migration1_2
import ch.cybeno.framework.helpers.PreferencesHelper
import ch.cybeno.framework.managers.CybenoAdBannerManager
import ch.cybeno.framework.managers.CybenoUserManager
import ch.cybeno.framework.managers.GoogleAdBannerManager

import com.google.android.gms.ads.AdSize

import dagger.Module
import dagger.Provides

@Module
class ApplicationModule(private val application: Application) {
    @Provides
    fun provideApplication(): Application = application

    @Provides
    fun provideContext(): Context = application

    /**
     * Cache for the built database; it lives as long as this module instance, which also holds the
     * Application passed at construction.
     */
    private var carFinderDatabase: CarFinderDatabase? = null

    /**
     * Not scoped, so the Room instance is built once and kept by this module for later injections.
     */
    @Provides
    @Synchronized
    fun providesCarFinderDatabase(context: Context, makesRepository: MakesRepository, searchCriteriaManager: SearchCriteriaManager): CarFinderDatabase {
        // Once the database is cached, later calls return it and ignore the arguments they were
        // given. @Synchronized keeps two concurrent first calls from building two instances.
        carFinderDatabase?.let { return it }
        // Room would otherwise refuse queries on the main thread. The migration covers version 1
        // to 2, and the destructive fallback drops and recreates the tables for any version step
        // without a migration.
        val database = Room.databaseBuilder(context, CarFinderDatabase::class.java, "carfinder_v2.db")
                .allowMainThreadQueries()
                .addMigrations(let { Migration1_2(makesRepository, searchCriteriaManager) })
                .fallbackToDestructiveMigration().build()
        carFinderDatabase = database
        return database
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
    fun providesAppRaterAlertDialogManager(): AppRaterAlertDialogManager {
        return AppRaterAlertDialogManager()
    }

    @Provides
    fun providesAppRater(alertDialogManager: AppRaterAlertDialogManager, preferencesHelper: PreferencesHelper): AppRater {
        return AppRater(alertDialogManager, preferencesHelper)
    }

    @Provides
    fun providesCybenoAdBannerManager(context: Context): CybenoAdBannerManager {
        val adUnitId = context.getString(R.string.google_ad_manager_ad_unit_id)
        // Three banner sizes, each given as width by height in dp, are passed to the banner
        // manager together with the ad unit id from resources.
        val adSizes = arrayOf(AdSize(300, 250), AdSize(320, 160), AdSize(320, 416))
        return GoogleAdBannerManager(context, adUnitId, adSizes)
    }

    @Provides
    fun providesCybenoUserManager(): CybenoUserManager {
        return CybenoUserManager.getInstance()
    }


    @Provides
    fun providesMakesManager(): MakesManager {
        return MakesManager.getInstance()
    }

    @Provides
    fun providesMakesRepository(makesManager: MakesManager): MakesRepository {
        return MakesRepository(makesManager)
    }

}
