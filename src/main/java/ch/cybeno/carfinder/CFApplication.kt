/*
 * Sets up the app process at startup. It publishes the application context, lets Hilt inject the
 * rater, database and tracking manager, then sets the version and user agent. It then loads makes,
 * settings and old favourite ids, and sets default tracking parameters. Those defaults are rebuilt
 * whenever the user manager reports a state change, so later events reflect login and logout.
 */
package ch.cybeno.carfinder

import ch.cybeno.common.cf.managers.AppRater
import ch.cybeno.common.cf.managers.FavoritesManager
import ch.cybeno.common.cf.managers.MakesManager
import ch.cybeno.common.cf.managers.SettingsManager
import ch.cybeno.common.cf.storage.CarFinderDatabase
import ch.cybeno.framework.helpers.AppConfigurationHelper
import ch.cybeno.framework.helpers.ContextHelper
import ch.cybeno.framework.helpers.CustomPersistentCookieJar
import ch.cybeno.framework.helpers.LocaleHelper
import ch.cybeno.framework.managers.CybenoUserManager
import ch.cybeno.tracking.TrackingManager
import ch.cybeno.tracking.models.DefaultTrackingInformation
import com.google.android.gms.analytics.GoogleAnalytics
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject

@HiltAndroidApp
class CFApplication : Hilt_CFApplication() {
    @Inject
    lateinit var appRater : AppRater

    @Inject
    lateinit var carFinderDatabase : CarFinderDatabase

    @Inject
    lateinit var trackingManager : TrackingManager

    override fun onCreate() {
        // This runs before super.onCreate, where the Hilt base class injects the fields, so
        // objects built during injection can already read the app context.
        ContextHelper.setAppContext(applicationContext)
        super.onCreate()

        val appConfigurationHelper = AppConfigurationHelper.getInstance()
        appConfigurationHelper.bundleVersion = "5.9.0"
        appConfigurationHelper.setEncodedUserAgent("Y29tcGFyaXMgQ2FyTWFya2V0IEFuZHJvaWQ=")

        MakesManager.getInstance().initDefaultMakes()
        SettingsManager.getInstance().updateSettings(null)
        FavoritesManager.getInstance().loadOldFavoriteIds()
        initTrackingInformation()

        GoogleAnalytics.getInstance(this)

        // Runs again on each user state change, so the account id and login state in the tracking
        // defaults stay current.
        CybenoUserManager.getInstance().addCybenoUserManagerStateChangeListener {
            initTrackingInformation()
        }

        // The first version string here matches the bundle version set above.
        appRater.resetForVersion("5.9.0", "4.0.0")
        appRater.didStartApplication()

    }

    private fun initTrackingInformation() {
        val language = LocaleHelper.getInstance().getLanguage(ContextHelper.getAppContext())
        val authorizationId = CustomPersistentCookieJar.getInstance().userTrackingID
        val accountId = CybenoUserManager.getInstance().userAccountGid
        val loginState = if (CybenoUserManager.getInstance().isUserLoggedIn)
            "authenticated"
        else
            "anonymous"
        trackingManager.setDefaultEventParameters(DefaultTrackingInformation(
                "car market",
                authorizationId,
                accountId,
                language,
                loginState)
        )
    }
}
