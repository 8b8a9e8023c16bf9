package ch.cybeno.framework.managers

import ch.cybeno.framework.helpers.PreferencesHelper
import java.util.concurrent.TimeUnit

/**
 * Manager class for handling InfoBox operations.
 * If an InfoBox is displayed then it provides functionality to save its
 * state in  Persisted Local Storage.
 */
class CybenoInfoboxManager(private val preferencesHelper: PreferencesHelper) {

    /**
     * Stores in Persisted Local Storage when the next time an Infobox is to be displayed
     *
     * @param infoboxId The id of the infobox to store for
     */
    fun hideInfoboxForOneWeek(infoboxId: Int) {
        // Example: now 1000 ms stores 1000 + 604800000 ms as the earliest show time.
        persistTimeToShowNextInfobox(infoboxId, System.currentTimeMillis() + TimeUnit.DAYS.toMillis(7))
    }

    /**
     * Checks Persisted Local Storage for a specific Infobox Id and returns if the
     * InfoBox should be shown or not
     *
     * True if [System.currentTimeMillis] is greater than the time stored for infoboxId
     */
    fun shouldShowInfobox(infoboxId: Int): Boolean {
        // Strictly greater, so at the exact stored millisecond it is still hidden.
        return System.currentTimeMillis() > getTimeToShowInfobox(infoboxId)
    }

    /**
     * Persist in time to show next infobox
     */
    private fun persistTimeToShowNextInfobox(infoboxId: Int, time: Long) {
        preferencesHelper.setLong(getPrefsKey(infoboxId), time)
    }

    /**
     * Get infobox time to show
     */
    private fun getTimeToShowInfobox(infoboxId: Int): Long {
        // Default 0 means an infobox never hidden is shown, since the current time is above 0.
        return preferencesHelper.getLong(getPrefsKey(infoboxId), 0)
    }

    /**
     * Get preferences key
     */
    private fun getPrefsKey(infoboxId: Int): String {
        // One key per id, e.g. id 5 gives PREFS_KEY_INFOBOX_TIMERS_FOR_ID_5; equal ids share a
        // timer.
        return "PREFS_KEY_INFOBOX_TIMERS_FOR_ID_" + infoboxId
    }
}
