/*
 * Covers the results screen's app rater by running searches from the search tab through
 * ResultsScreen. The rater's state lives in PreferencesHelper: a search counter, a time threshold
 * and an already-shown flag. Tests write these directly to reach each case, run one search, and
 * see whether the thumbs dialog appears. They then answer it to check what each button stores or
 * starts. The checks run in order inside one test, so each step starts from the preferences the
 * previous one left.
 */
package ch.cybeno.carfinder.results

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import ch.cybeno.carfinder.R
import ch.cybeno.carfinder.results.ResultsScreen.Companion.awaitItems
import ch.cybeno.carfinder.results.ResultsScreen.Companion.idle
import ch.cybeno.carfinder.results.ResultsScreen.Companion.shownDialog
import ch.cybeno.carfinder.results.view.ResultsActivity
import ch.cybeno.common.cf.CarFinderConstants.PREFERENCES_TRIGGER_SearchTrigger_VALUE
import ch.cybeno.common.cf.CarFinderConstants.PREFERENCES_TRIGGER_TimeBasedPassedTrigger_THRESHOLD
import ch.cybeno.framework.helpers.PreferencesHelper
import ch.cybeno.testing.OsStartShadow
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The app rater of the results screen: when the thumbs dialog shows, and what its buttons do. */
@RunWith(RobolectricTestRunner::class)
class AppRaterTest {

    @After
    fun awaitQuiet() = OsStartShadow.awaitQuiet()

    /**
     * Read on each use rather than kept.
     */
    private val prefs get() = PreferencesHelper.getInstance()
    private val shown get() = prefs.getBoolean("PREFERENCES_APP_RATER_ALREADY_SHOWN")

    /** One search from the search tab; the results are awaited so nothing runs on past the test. */
    private fun ResultsScreen.searchOnce(): ResultsActivity = search().also { awaitItems(it, 11) }

    /**
     * Another dialog may be showing, so only one containing the thumb-up view counts.
     */
    private fun thumbsDialog() = shownDialog()?.takeIf { it.findViewById<View>(R.id.app_rater_thumb_up) != null }

    /**
     * Puts the threshold 1 ms in the past, so the time condition is already met.
     */
    private fun timePassed() = prefs.setLong(PREFERENCES_TRIGGER_TimeBasedPassedTrigger_THRESHOLD, System.currentTimeMillis() - 1)

    /** Taps [thumb] in the thumbs dialog, then [button] of the dialog that follows. */
    private fun answer(thumb: Int, button: Int) {
        // The thumb opens a follow-up dialog, and idle lets it appear before it is looked up as
        // the shown AlertDialog.
        thumbsDialog()!!.findViewById<View>(thumb).performClick()
        idle()
        (shownDialog() as AlertDialog).getButton(button).performClick()
        idle()
    }

    @Test
    fun thumbsDialogShowsAtTheTenthSearchOnceTheTimeHasPassedAndNotBefore() {
        // The start set the threshold, so it has to be moved back by hand before a dialog can
        // show.
        val screen = ResultsScreen()
        // the app's start set the time a week ahead
        assertTrue(prefs.getLong(PREFERENCES_TRIGGER_TimeBasedPassedTrigger_THRESHOLD, 0) > System.currentTimeMillis() + TimeUnit.DAYS.toMillis(6))
        // Counter at 9: this search makes it 10, but the time has not passed, so no dialog.
        prefs.setInt(PREFERENCES_TRIGGER_SearchTrigger_VALUE, 9)
        screen.searchOnce()
        assertNull("tenth search, before the time", thumbsDialog())

        timePassed()
        // From 8, the ninth search shows nothing and the tenth shows the dialog, and showing it
        // leaves the counter at 10.
        prefs.setInt(PREFERENCES_TRIGGER_SearchTrigger_VALUE, 8)
        screen.searchOnce()
        assertNull("ninth search, after the time", thumbsDialog())
        screen.searchOnce()
        assertNotNull("tenth search, after the time", thumbsDialog())
        assertEquals(10, prefs.getInt(PREFERENCES_TRIGGER_SearchTrigger_VALUE))
    }

    @Test
    fun eachButtonDoesWhatTheDialogManagerSays() {
        val screen = ResultsScreen()
        // Counter 9 with the time passed, so the next search shows the dialog.
        prefs.setInt(PREFERENCES_TRIGGER_SearchTrigger_VALUE, 9)
        timePassed()

        // later: three days on
        screen.searchOnce()
        // Thumb up, then the negative button, moves the threshold 3 days ahead; the 60 s margin
        // allows for time spent since. The next search then shows nothing.
        answer(R.id.app_rater_thumb_up, DialogInterface.BUTTON_NEGATIVE)
        val threshold = prefs.getLong(PREFERENCES_TRIGGER_TimeBasedPassedTrigger_THRESHOLD, 0) - System.currentTimeMillis()
        assertTrue(threshold in TimeUnit.DAYS.toMillis(3) - 60_000..TimeUnit.DAYS.toMillis(3))
        screen.searchOnce()
        assertNull(thumbsDialog())

        // rate in the store, and never again
        timePassed()
        // With the time passed again, thumb up and the positive button open the store page and set
        // the flag; the counter stops changing.
        var results = screen.searchOnce()
        answer(R.id.app_rater_thumb_up, DialogInterface.BUTTON_POSITIVE)
        val store = shadowOf(results).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=ch.cybeno.carfinder", store.dataString)
        assertTrue(shown)
        val searches = prefs.getInt(PREFERENCES_TRIGGER_SearchTrigger_VALUE)
        screen.searchOnce()
        assertNull(thumbsDialog())
        assertEquals("searches are no longer counted", searches, prefs.getInt(PREFERENCES_TRIGGER_SearchTrigger_VALUE))

        // feedback mail, and never again
        prefs.setBoolean("PREFERENCES_APP_RATER_ALREADY_SHOWN", false)
        // With the flag cleared, thumb down and the positive button open a mail chooser wrapping
        // an intent with one recipient, and set the flag again.
        results = screen.searchOnce()
        answer(R.id.app_rater_thumb_down, DialogInterface.BUTTON_POSITIVE)
        val mail = shadowOf(results).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, mail.action)
        assertEquals(listOf("feedback@mail.example"), mail.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        assertTrue(shown)

        // never
        prefs.setBoolean("PREFERENCES_APP_RATER_ALREADY_SHOWN", false)
        // Thumb down and the neutral button only set the flag, and no thumbs dialog is left
        // showing.
        screen.searchOnce()
        answer(R.id.app_rater_thumb_down, DialogInterface.BUTTON_NEUTRAL)
        assertTrue(shown)
        assertFalse(thumbsDialog() != null)
    }
}
