/*
 * Defines the tracking events for the what's-new screen, with DidView as its only event. The page
 * name, screen names, empty action and element, and null list name live on the sealed class, so
 * every subclass shares them.
 */
package ch.cybeno.carfinder.whatsnew.tracking

import ch.cybeno.tracking.models.BaseEventModel
import ch.cybeno.tracking.models.TrackingEvent

sealed class WhatsNewTrackingEvent: TrackingEvent {
    object DidView: WhatsNewTrackingEvent()

    override val pageName = "what's new page"
    override val screenName = "car market | what's new page"
    override val screenClass = "/carfinder/marktplatz/whatsnew"


    override val action: String get() {
        return when(this) {
            is DidView -> ""
        }
    }

    override val element: String get() {
        return when(this) {
            is DidView -> ""
        }
    }

    override val listName: String? = null

    /**
     * The sealed hierarchy makes this when exhaustive, and DidView becomes a screen-view event
     * carrying the caller's extras.
     */
    override fun toEventModel(extras: Map<String, String>): BaseEventModel {
        return when(this) {
            is DidView -> toScreenViewEventModel(extras)
        }
    }
}
