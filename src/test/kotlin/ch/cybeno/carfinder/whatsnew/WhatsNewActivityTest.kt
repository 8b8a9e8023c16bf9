/*
 * Checks WhatsNewActivity on its own, building it from an explicit intent with the application
 * context. Its action bar title and two text views are compared with the WhatsNew string
 * resources, read through getString so the expected texts follow the resources. A click on the
 * action button must then leave the activity finishing.
 */
package ch.cybeno.carfinder.whatsnew

import android.content.Intent
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import ch.cybeno.carfinder.R
import ch.cybeno.testing.OsStartShadow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** What's new (switched off in MainActivity, so opened with the intent MainActivity would send). */
@RunWith(RobolectricTestRunner::class)
class WhatsNewActivityTest {

    @After
    fun awaitQuiet() = OsStartShadow.awaitQuiet()

    @Test
    fun showsTheNewsAndCloses() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), WhatsNewActivity::class.java)
        val activity = Robolectric.buildActivity(WhatsNewActivity::class.java, intent).setup().get()

        assertEquals(activity.getString(R.string.WhatsNew_Title), activity.supportActionBar!!.title)
        assertEquals(activity.getString(R.string.WhatsNew_Header), activity.findViewById<TextView>(R.id.whatsNewTitleTextView).text.toString())
        assertEquals(activity.getString(R.string.WhatsNew_Description), activity.findViewById<TextView>(R.id.whatsNewDescriptionTextView).text.toString())
        activity.findViewById<TextView>(R.id.btnWhatsNewAction).performClick()
        // isFinishing right after the click means the button finishes the activity at once, with
        // no main-looper step in between.
        assertTrue(activity.isFinishing)
    }
}
