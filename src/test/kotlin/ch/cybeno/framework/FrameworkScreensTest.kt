package ch.cybeno.framework

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import ch.cybeno.carfinder.R
import ch.cybeno.carfinder.main.MainActivity
import ch.cybeno.framework.activities.GuidedTourActivity
import ch.cybeno.framework.activities.PhotoActivity
import ch.cybeno.framework.adapter.PhotoViewPagerAdapter
import ch.cybeno.framework.fragments.LanguageSwitcherFragment
import ch.cybeno.framework.helpers.LocaleHelper
import com.google.android.material.bottomnavigation.BottomNavigationView
import ch.cybeno.testing.OsStartShadow
import ch.cybeno.testing.waitUntil
import java.security.Permission
import java.util.Locale
import me.relex.circleindicator.CircleIndicator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.apiserver.ApiStandInServer

/**
 * Framework screens that nothing in the app opens yet (guided tour, photos, language switcher),
 * opened the way their start helpers and hosts would.
 */
@RunWith(RobolectricTestRunner::class)
class FrameworkScreensTest {

    @After
    fun awaitQuiet() = OsStartShadow.awaitQuiet()

    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private fun idle() = OsStartShadow.awaitQuiet()

    /**
     * Three image URLs whose authority is the value ApiStandInServer.start() returns; it is called
     * each time a test instance is built.
     */
    private val images = listOf("ad-1001-1", "ad-1001-2", "ad-1001-3").map { "https://${ApiStandInServer.start()}/carfinder/images/$it.png" }

    @Test
    fun guidedTourShowsOnePagePerImageAndClosesWithItsButton() {
        GuidedTourActivity.start(app, images, "Let's go")
        // nextStartedActivity pops the intent that start() queued, so the built activity gets the
        // same extras a real launch would carry.
        val activity = Robolectric.buildActivity(GuidedTourActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idle()

        val pager = activity.findViewById<ViewPager>(R.id.viewPager)
        // One page per image and one indicator dot per image: three URLs give three of each.
        assertEquals(3, pager.adapter!!.count)
        assertEquals(3, activity.findViewById<CircleIndicator>(R.id.indicator).childCount)
        val button = activity.findViewById<TextView>(R.id.gotIt)
        assertEquals("Let's go", button.text.toString())
        button.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun photoScreenPagesThroughThePhotosFromTheGivenOne() {
        // Index 1 selects the second photo, so the title reads 2/3 (index plus one, over the count
        // of three).
        PhotoActivity.start(app, images, 1, 800)
        val activity = Robolectric.buildActivity(PhotoActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idle()

        val pager = activity.findViewById<ViewPager>(R.id.viewPager)
        val title = activity.findViewById<TextView>(R.id.txtTitle)
        assertEquals(1, pager.currentItem)
        assertEquals("2/3", title.text.toString())
        val photo = (pager.adapter as PhotoViewPagerAdapter).getItem(1).requireView()
        // waitUntil runs the main looper until the photo's ImageView reports FIT_CENTER and the
        // app's requests have ended; only then is the progress bar expected to be gone.
        waitUntil("the photo") { photo.findViewById<ImageView>(R.id.image).scaleType == ImageView.ScaleType.FIT_CENTER }
        assertEquals(View.GONE, photo.findViewById<View>(R.id.progressBar).visibility)
        // Moving the pager to index 2 must update the title to 3/3.
        pager.currentItem = 2
        assertEquals("3/3", title.text.toString())

        // a tap on the photo hides the toolbar
        (pager.adapter as PhotoViewPagerAdapter).getItem(2).requireView().findViewById<View>(R.id.image).performClick()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.toolbar).visibility)
        activity.findViewById<View>(R.id.back).performClick()
        assertTrue(activity.isFinishing)
    }

    /** The host's part of a process exit: the exit is reported instead of ending the test's JVM. */
    private class ProcessExit(val status: Int) : SecurityException()

    @Test
    fun languageSwitchStoresTheLanguageAndRestartsTheApp() {
        /**
         * Kept so the default locale can be put back once the switch has run.
         */
        val deviceLocale = Locale.getDefault()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val switcher = LanguageSwitcherFragment()
        main.supportFragmentManager.beginTransaction().add(switcher, null).commitNow()
        // the fragment has no container in MainActivity; its view is checked as created
        val french = switcher.requireView().findViewById<RadioButton>(R.id.language_fr)
        assertTrue(switcher.requireView().findViewById<RadioButton>(R.id.language_en).isChecked)

        /**
         * Every permission check passes, but System.exit becomes a ProcessExit carrying the
         * status, so the click hands control back to the test instead of stopping the JVM.
         */
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(permission: Permission) {}
            override fun checkExit(status: Int) = throw ProcessExit(status)
        })
        try {
            // The switcher must exit with status 0.
            assertEquals(0, assertThrows(ProcessExit::class.java) { french.performClick() }.status)
        } finally {
            // Done in finally, so a failing assertion cannot leave later tests with exit blocked
            // or with the locale the switch set.
            System.setSecurityManager(null)
            Locale.setDefault(deviceLocale)
        }

        val restart = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component!!.className)
        /**
         * Exactly NEW_TASK plus CLEAR_TASK: the restart replaces the whole task rather than
         * stacking on it.
         */
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.flags)
        assertTrue(main.isFinishing)
        // the new process reads the stored language: e.g. the More tab's store links ask for French pages
        LocaleHelper::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        /**
         * With LocaleHelper's cached instance cleared just above, this MainActivity reads the
         * language from storage, as a new process would.
         */
        val restarted = Robolectric.buildActivity(MainActivity::class.java, restart).setup().get()
        restarted.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.navigation_more
        idle()
        restarted.findViewById<View>(R.id.blockHomefinder).performClick()
        /**
         * The link opened from the More tab carries the language in its hl query parameter, which
         * must now be fr.
         */
        assertEquals("fr", Uri.parse(shadowOf(restarted).nextStartedActivity.dataString).getQueryParameter("hl"))
    }
}
