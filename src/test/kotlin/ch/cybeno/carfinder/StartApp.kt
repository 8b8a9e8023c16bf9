/*
 * Starts MainActivity on a 360×640 dp xhdpi screen with native graphics and waits for the search
 * button to become enabled. It then prints each visible non-blank text and writes a PNG of the
 * window to target/screenshot.png. It passes when the search list is shown and the button reads as
 * a vehicle count.
 */
package ch.cybeno.carfinder

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import ch.cybeno.carfinder.main.MainActivity
import ch.cybeno.testing.OsStartShadow
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * Start harness (README "Start the app"): the app starts with its environment setting naming the API
 * stand-in (testing/OsStartShadow), opens its launcher activity, prints the texts on screen and writes
 * target/screenshot.png. Run: mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {

    @After
    fun awaitQuiet() = OsStartShadow.awaitQuiet()

    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val searchButton = activity.findViewById<Button>(R.id.searchButton)
        // Each pass advances the looper by 100 ms, but the 20 s deadline is wall time. A button
        // that never enables ends the loop, and the final assertions then decide the result.
        val deadline = System.nanoTime() + Duration.ofSeconds(20).toNanos()
        while (!searchButton.isEnabled && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }

        val root = activity.window.decorView
        val texts = mutableListOf<String>()
        fun walk(view: View) {
            // A hidden or fully clipped view is skipped together with its whole subtree.
            if (!view.isShown || !view.getGlobalVisibleRect(Rect())) return
            if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
            if (view is ViewGroup) (0 until view.childCount).forEach { walk(view.getChildAt(it)) }
        }
        walk(root)
        texts.forEach { println("SCREEN: $it") }

        // Native mode draws real pixels into the bitmap. For example, 360 dp at xhdpi's factor of
        // 2 gives 720 px of width.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/screenshot.png").apply { parentFile.mkdirs() }
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("SCREENSHOT: ${png.absolutePath} (${root.width}x${root.height})")

        assertTrue(activity.findViewById<View>(R.id.searchRecyclerView).isShown)
        // The optional s accepts "Show 1 vehicle", and \d+ accepts any count.
        assertTrue(searchButton.text.matches(Regex("Show \\d+ vehicles?")))
    }
}
