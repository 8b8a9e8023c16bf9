/*
 * Base for custom events that flatten screen, page, action and element fields plus string extras
 * into one Bundle. Subclasses must supply the event name. A new Bundle is built each time
 * toFirebaseParameters is read.
 */
package ch.cybeno.tracking.models

import android.os.Bundle
import ch.cybeno.tracking.TrackingConstants

/**
 * Family of events for Cybeno
 * This is not part of regular Firebase Analytics implementation
 */
abstract class CustomEventModel(
    private val screenClass: String,
    private val screenName: String,
    private val pageName: String,
    private val action: String,
    private val element: String,
    private val extras: Map<String, String>
) : BaseEventModel() {

    override val toFirebaseParameters: Bundle
        get() = Bundle().apply {
            putString("screen_class", screenClass)
            putString("screen_name", screenName)
            putString(TrackingConstants.PAGE_VIEW_KEY, pageName)

            putString(TrackingConstants.ACTION_KEY, action)
            putString(TrackingConstants.ELEMENT_KEY, element)

            // Extras are written after the fixed keys, so an extra named "action" or "pv_name"
            // replaces that fixed value.
            extras.forEach {
                putString(it.key, it.value ?: TrackingConstants.UNDEFINED_VALUE)
            }
        }
}
