/*
 * Defines the tracking events for the vehicle selling screen as a sealed hierarchy with fixed page
 * and screen names. DidView is the only case, and it maps to a screen-view event model with an
 * empty action and element.
 */
package ch.cybeno.carfinder.insertion.tracking

import ch.cybeno.tracking.models.BaseEventModel
import ch.cybeno.tracking.models.TrackingEvent

sealed class InsertionTrackingEvent : TrackingEvent {
    object DidView : InsertionTrackingEvent()

    override val listName: String? = null
    override val pageName: String = "vehicle selling"
    override val screenName: String = "car market | vehicle selling"
    override val screenClass: String = "/carfinder/marktplatz/inserieren"

    override val action: String
        get() = when (this) {
            is DidView -> ""
        }

    override val element: String
        get() = when (this) {
            is DidView -> ""
        }

    /**
     * Each when here is exhaustive, so adding a case requires a branch here and in action and
     * element.
     */
    override fun toEventModel(extras: Map<String, String>): BaseEventModel = when (this) {
        is DidView -> toScreenViewEventModel(extras)
    }
}
