/*
 * Starts the application and MainActivity under Robolectric and checks that the bottom navigation
 * and the pager stay in step. There are four tabs with search first, and each tab selects the page
 * at its menu index and sets a matching status-bar colour. Every change is followed by idle()
 * before the pager or window is read. The last test recreates the activity to check that the
 * chosen tab survives.
 */
package ch.cybeno.carfinder

import android.view.View
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import ch.cybeno.carfinder.main.MainActivity
import ch.cybeno.common.cf.managers.MakesManager
import ch.cybeno.testing.OsStartShadow
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @After
    fun awaitQuiet() = OsStartShadow.awaitQuiet()

    private fun idle() = OsStartShadow.awaitQuiet()

    @Test
    fun appStartsOnTheSearchTab() {
        val app = ApplicationProvider.getApplicationContext<CFApplication>()
        // Before any activity exists, the application must already hold these three objects and a
        // non-empty makes list.
        assertNotNull(app.appRater)
        assertNotNull(app.carFinderDatabase)
        assertNotNull(app.trackingManager)
        assertTrue(MakesManager.getInstance().makeResponse.makes.isNotEmpty())

        // setup() drives the activity to resumed, and idle() then lets queued work settle before
        // any view is read.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val navigation = activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        val pager = activity.findViewById<ViewPager2>(R.id.viewPager)

        assertEquals(4, navigation.menu.size())
        assertEquals(R.id.navigation_search, navigation.selectedItemId)
        assertEquals(0, pager.currentItem)
        assertNotNull(activity.findViewById<View>(R.id.searchRecyclerView))
        assertEquals(activity.getColor(R.color.brand_green_100), activity.window.statusBarColor)
    }

    @Test
    fun eachTabItemSelectsItsPageAndStatusBar() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navigation = activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        val pager = activity.findViewById<ViewPager2>(R.id.viewPager)
        val tabs = listOf(R.id.navigation_search, R.id.navigation_favorites, R.id.navigation_advertise, R.id.navigation_more)

        // Menu order maps to page index, from search at 0 to more at 3. Only page 0 has the green
        // status bar, and every other page has black_6.
        tabs.forEachIndexed { page, item ->
            navigation.selectedItemId = item
            idle()
            assertEquals(page, pager.currentItem)
            val expected = if (page == 0) R.color.brand_green_100 else R.color.black_6
            assertEquals(activity.getColor(expected), activity.window.statusBarColor)
        }
    }

    @Test
    fun restartRestoresTheSelectedTab() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The last tab is chosen before recreate, so page 3 and the more item must come back
        // rather than the search default.
        controller.get().findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.navigation_more
        idle()

        val restored = controller.recreate().get()
        idle()

        assertEquals(3, restored.findViewById<ViewPager2>(R.id.viewPager).currentItem)
        assertEquals(R.id.navigation_more, restored.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId)
    }
}
