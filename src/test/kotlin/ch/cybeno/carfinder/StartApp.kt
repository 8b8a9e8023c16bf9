package ch.cybeno.carfinder

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import ch.cybeno.carfinder.main.MainActivity
import ch.cybeno.common.cf.managers.SettingsManager
import ch.cybeno.framework.helpers.EnvironmentHelper
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import dagger.hilt.internal.GeneratedComponentManager
import retrofit2.Retrofit
import stubs.apiserver.ApiStandInServer
import java.io.File
import java.time.Duration

/**
 * Start harness (README "Start the app"): starts the API stand-in, points the app at it through its
 * own environment setting, opens the launcher activity, prints the texts on screen and writes
 * target/screenshot.png. Run: mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    companion object {
        /** Before the app builds its HTTP client at its start, so that the client trusts the stand-in. */
        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            ApiStandInServer.start()
        }
    }

    @Test
    fun start() {
        val app = ApplicationProvider.getApplicationContext<CFApplication>()
        // On the device Retrofit (its Android platform) answers callbacks on the main thread; on the
        // JVM it picks none, so the app's shared builder is given the main thread here.
        val component = (app as GeneratedComponentManager<*>).generatedComponent()
        val retrofitBuilder = Class.forName("ch.cybeno.framework.webservices.WebserviceBase\$WebserviceBaseEntryPoint")
            .getDeclaredMethod("getCybenoRetrofitBuilder").apply { isAccessible = true }.invoke(component) as Retrofit.Builder
        retrofitBuilder.callbackExecutor { Handler(Looper.getMainLooper()).post(it) }

        EnvironmentHelper.environment = EnvironmentHelper.Environment.CUSTOM
        EnvironmentHelper.customWebserviceURL = ApiStandInServer.start()
        // Robolectric creates the application before this point, so its start-up settings request
        // went to the default host; the next start sends it to the setting's host, as here.
        SettingsManager.getInstance().updateSettings(null)

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val searchButton = activity.findViewById<Button>(R.id.searchButton)
        val deadline = System.nanoTime() + Duration.ofSeconds(20).toNanos()
        while (!searchButton.isEnabled && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }

        val root = activity.window.decorView
        val texts = mutableListOf<String>()
        fun walk(view: View) {
            if (!view.isShown || !view.getGlobalVisibleRect(Rect())) return
            if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
            if (view is ViewGroup) (0 until view.childCount).forEach { walk(view.getChildAt(it)) }
        }
        walk(root)
        texts.forEach { println("SCREEN: $it") }

        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/screenshot.png").apply { parentFile.mkdirs() }
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("SCREENSHOT: ${png.absolutePath} (${root.width}x${root.height})")

        assertTrue(activity.findViewById<View>(R.id.searchRecyclerView).isShown)
        assertTrue(searchButton.text.matches(Regex("Show \\d+ vehicles?")))
    }
}
