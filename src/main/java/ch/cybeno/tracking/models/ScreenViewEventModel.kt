/*
 * Builds a screen_view event with screen details, a timestamp and optional string extras. The
 * extras are written as extra parameters.
 */
package ch.cybeno.tracking.models

import android.os.Bundle
import ch.cybeno.tracking.TrackingConstants
import com.google.firebase.analytics.FirebaseAnalytics
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Default event, describe a view on a screen, can also contain extras params.
 */
class ScreenViewEventModel(private val screenClass: String,
                           private val screenName: String,
                           private val pageName: String,
                           private val extras: Map<String, String> = mutableMapOf()) : BaseEventModel() {

    override val eventName = FirebaseAnalytics.Event.SCREEN_VIEW
    override val toFirebaseParameters: Bundle
        get() = Bundle().apply {
            putString("screen_class", screenClass)
            putString("screen_name", screenName)
            putString(TrackingConstants.PAGE_VIEW_KEY, pageName)
            // The timestamp is recomputed on every read, so it records when the Bundle is built,
            // not when the model was created.
            putString("timestamp", timestamp)

            // Extras go in last, so an extra can overwrite any fixed key above, including
            // "timestamp".
            extras.forEach {
                putString(it.key, it.value ?: TrackingConstants.UNDEFINED_VALUE)
            }
        }

    /**
     * The pattern gives the date, a space, 24-hour time and a colon-separated zone offset. It uses
     * the device's default locale and time zone.
     */
    private val timestamp: String
        get() = SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ssZZZZZ", Locale.getDefault()).format(Calendar.getInstance().time)
}
