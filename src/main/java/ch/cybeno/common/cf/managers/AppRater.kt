/*
 * Decides when to show the app-rating dialog by combining a persisted search count with a
 * persisted time threshold. The triggers getter rebuilds both triggers from preferences on every
 * access, so it reflects the latest stored values. didStartApplication sets the first threshold,
 * and didPerformSearch counts searches and shows the dialog once areAllConditionsMet returns true.
 * The dialog callbacks then either move the threshold forward or call hideAppRater.
 */
package ch.cybeno.common.cf.managers

import android.content.Context
import ch.cybeno.common.cf.CarFinderConstants.PREFERENCES_TRIGGER_SearchTrigger_VALUE
import ch.cybeno.common.cf.CarFinderConstants.PREFERENCES_TRIGGER_TimeBasedPassedTrigger_THRESHOLD
import ch.cybeno.framework.helpers.PreferencesHelper
import ch.cybeno.framework.managers.BaseTrigger
import ch.cybeno.framework.managers.CybenoAppRater
import ch.cybeno.framework.managers.TimeBasedPassedTrigger

class AppRater(
    private val dialogManager: AppRaterDialogManager,
    private val preferencesHelper: PreferencesHelper
) : CybenoAppRater(preferencesHelper) {
    override val triggers: List<BaseTrigger<*>>
        get() {
            val searchCount = preferencesHelper.getInt(PREFERENCES_TRIGGER_SearchTrigger_VALUE)
            val delayedTime = preferencesHelper.getLong(PREFERENCES_TRIGGER_TimeBasedPassedTrigger_THRESHOLD, 0)
            val now = System.currentTimeMillis()

            return listOf(
                SearchTrigger(value = searchCount),
                TimeBasedPassedTrigger(delayedTime, now)
            )
        }

    fun didStartApplication() {
        val delayedTime = preferencesHelper.getLong(PREFERENCES_TRIGGER_TimeBasedPassedTrigger_THRESHOLD, 0)
        // A threshold is set only when none is stored yet, because 0 means unset; later starts
        // therefore do not keep pushing it forward.
        if (delayedTime > 0) return
        if (triggers.none { it is TimeBasedPassedTrigger }) return
        preferencesHelper.setLong(
            PREFERENCES_TRIGGER_TimeBasedPassedTrigger_THRESHOLD,
            getDelayedTimeFromNow(7)
        )
    }

    fun didPerformSearch(context: Context) {
        if (isAppRaterAlreadyShown()) return

        // Each search is counted until the rater has been shown. With the default threshold of 10,
        // the count reaches 10 on the tenth search, so SearchTrigger's value >= threshold becomes
        // true.
        var searchCount = preferencesHelper.getInt(PREFERENCES_TRIGGER_SearchTrigger_VALUE, 0)
        searchCount += 1
        preferencesHelper.setInt(PREFERENCES_TRIGGER_SearchTrigger_VALUE, searchCount)

        if (areAllConditionsMet()) {
            // The listeners are registered just before the dialog is shown, so the user's choice
            // routes back to didSelectAskMeLater or didDoNotAskAgain.
            dialogManager.onAskMeLater { didSelectAskMeLater() }
            dialogManager.onDoNotAskAgain { didDoNotAskAgain() }
            dialogManager.showThumbsDialog(context)
        }
    }

    fun didSelectAskMeLater() {
        if (triggers.none { it is TimeBasedPassedTrigger }) return
        preferencesHelper.setLong(
            PREFERENCES_TRIGGER_TimeBasedPassedTrigger_THRESHOLD,
            getDelayedTimeFromNow(3)
        )
    }

    fun didDoNotAskAgain() {
        hideAppRater()
    }

    override fun resetForVersion(currentVersion: String, targetVersion: String): Boolean {
        return super.resetForVersion(currentVersion, targetVersion).also {
            if (it) {
                // When the base reset returns true, both values are zeroed. The search count then
                // restarts, and the next didStartApplication sets a fresh threshold.
                preferencesHelper.setInt(PREFERENCES_TRIGGER_SearchTrigger_VALUE, 0)
                preferencesHelper.setLong(PREFERENCES_TRIGGER_TimeBasedPassedTrigger_THRESHOLD, 0)
            }
        }
    }

    private class SearchTrigger(
        val threshold: Int = 10,
        value: Int
    ) : BaseTrigger<Int>(threshold, value) {
        override fun isConditionMet(): Boolean { return value >= threshold }
    }
}
