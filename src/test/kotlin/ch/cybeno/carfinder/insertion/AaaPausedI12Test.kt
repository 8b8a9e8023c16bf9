package ch.cybeno.carfinder.insertion

import ch.cybeno.carfinder.main.MainActivity
import com.google.firebase.analytics.FirebaseAnalytics
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AaaPausedI12Test {
    @Test
    fun leaveAppInBackground() {
        FirebaseAnalytics.getInstance(ApplicationProvider.getApplicationContext())
        Robolectric.buildActivity(MainActivity::class.java).setup().pause().stop()
        Thread.sleep(2000)
    }
}
