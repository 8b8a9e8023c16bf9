package ch.cybeno.testing

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import ch.cybeno.common.cf.managers.MakesManager
import ch.cybeno.common.cf.managers.SearchCriteriaManager
import ch.cybeno.common.cf.managers.SettingsManager
import ch.cybeno.framework.helpers.ContextHelper
import ch.cybeno.framework.helpers.PreferencesHelper

/**
 * The app keeps its managers in static singletons, which outlive a Robolectric test: forget them
 * so each test (or a simulated restart) starts from what is stored.
 */
object AppState {
    /**
     * CybenoUserManager is not in this list, so a login survives fresh(); only a new app start
     * (OsStartShadow) drops it.
     */
    private val singletons = listOf(
        PreferencesHelper::class.java, SearchCriteriaManager::class.java,
        MakesManager::class.java, SettingsManager::class.java,
    )

    fun fresh(): Context {
        val context = ApplicationProvider.getApplicationContext<Context>()
        ContextHelper.setAppContext(context)
        // The next getInstance() of each manager builds it again from stored state.
        singletons.forEach { OsStartShadow.forget(it) }
        return context
    }
}
