package ch.cybeno.carfinder.whatsnew.tracking

import ch.cybeno.tracking.models.BaseEventModel
import ch.cybeno.tracking.models.TrackingEvent

sealed class WhatsNewTrackingEvent: TrackingEvent {
    object DidView: WhatsNewTrackingEvent()

    /**
     * Page, screen and class names are shared by every event of this type.
     */
    override fun getPageName() = "what's new page"
    override fun getScreenName() = "car market | what's new page"
    override fun getScreenClass() = "/carfinder/marktplatz/whatsnew"


    /**
     * The when is exhaustive over the sealed class, so adding an event forces an action and
     * element here.
     */
    override fun getAction(): String {
        return when(this) {
            is DidView -> ""
        }
    }

    override fun getElement(): String {
        return when(this) {
            is DidView -> ""
        }
    }

    override fun getListName(): String? = null

    /**
     * DidView is reported as a screen view, not an interaction event.
     */
    override fun toEventModel(extras: Map<String, String>): BaseEventModel {
        return when(this) {
            is DidView -> toScreenViewEventModel(extras)
        }
    }
}
