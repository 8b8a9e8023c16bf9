package ch.cybeno.framework.managers

import ch.cybeno.framework.helpers.PreferencesHelper
import java.util.concurrent.TimeUnit

/**
 * An abstract base class for implementing
 * behaviour related to app rater functionality
 */
abstract class CybenoAppRater(private val preferencesHelper: PreferencesHelper) {

    /**
     * Returns true if `triggers` are empty, otherwise false if any one of the conditions yield false
     */
    fun areAllConditionsMet(): Boolean {
        val actualTriggers = triggers
        if (actualTriggers.isEmpty()) return true
        // reduce needs a non-empty list, which the early return guarantees; every trigger is
        // evaluated, with no short-circuit.
        return actualTriggers.map { it.isConditionMet() }.reduce { acc, b -> acc && b }
    }

    /**
     * Returns true once the App Rater has been shown
     */
    fun isAppRaterAlreadyShown(): Boolean = preferencesHelper.getBoolean("PREFERENCES_APP_RATER_ALREADY_SHOWN")

    /**
     * Prevents from showing again the App Rater
     */
    fun hideAppRater() = preferencesHelper.setBoolean("PREFERENCES_APP_RATER_ALREADY_SHOWN", true)

    /**
     * Resets the App Rater to "not shown yet"
     *
     * Returns "true" - if the App Rater was in fact "reset", or
     * "false" - if it was not reset due to given preconditions i.e.:
     *
     * - currentVersion != targetVersion, or
     * - if it was already reset for given version
     */
    open fun resetForVersion(currentVersion: String, targetVersion: String): Boolean {
        // Resets only when running exactly the target version string.
        if (currentVersion != targetVersion)
            return false

        // Recording the version makes the reset happen once per version, even across restarts.
        if (currentVersion == preferencesHelper.getString("PREFERENCES_APP_RATER_LAST_VERSION_RESET"))
            return false

        // The version is stored before clearing the shown flag; both keys must match those read by
        // isAppRaterAlreadyShown and hideAppRater.
        preferencesHelper.setString("PREFERENCES_APP_RATER_LAST_VERSION_RESET", currentVersion)
        preferencesHelper.setBoolean("PREFERENCES_APP_RATER_ALREADY_SHOWN", false)

        return true
    }

    /**
     * Example: timeInDays 3 gives now plus 259200000 ms.
     */
    fun getDelayedTimeFromNow(timeInDays: Long): Long =
        System.currentTimeMillis() + TimeUnit.DAYS.toMillis(timeInDays)

    abstract val triggers: List<BaseTrigger<*>>
}
