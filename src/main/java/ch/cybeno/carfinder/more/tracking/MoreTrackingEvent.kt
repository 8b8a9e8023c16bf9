/*
 * Describes user actions on the more page as tracking events and maps each one to an event model.
 * Page name, screen name and screen class are the same for every case, while action and element
 * vary by case. DidView becomes a screen-view model, and every other case becomes a funnel action
 * model.
 */
package ch.cybeno.carfinder.more.tracking

import ch.cybeno.tracking.models.BaseEventModel
import ch.cybeno.tracking.models.TrackingEvent

sealed class MoreTrackingEvent : TrackingEvent {

    data object DidView : MoreTrackingEvent()
    data object DidSelectLogIn : MoreTrackingEvent()
    data object DidSelectLogOut : MoreTrackingEvent()
    data object DidSelectTerms : MoreTrackingEvent()
    data object DidSelectPrivacy : MoreTrackingEvent()
    data object DidSelectSendFeedback : MoreTrackingEvent()
    data object DidSelectCybenoPropertyLink: MoreTrackingEvent()
    data object DidSelectDeleteAccount: MoreTrackingEvent()

    override val listName: String? = null

    override val action: String
        get() = when (this) {
            // A screen view has no click, so DidView gets an empty action and element.
            DidView -> ""
            DidSelectLogIn,
            DidSelectLogOut,
            DidSelectTerms,
            DidSelectPrivacy,
            DidSelectSendFeedback,
            DidSelectCybenoPropertyLink,
            DidSelectDeleteAccount,
                -> "click"
        }

    override val pageName: String = "more page"

    override val screenName: String = "car market | more page"

    override val screenClass: String = "/carfinder/marktplatz/mehr"

    /**
     * Labels the tapped control for each click case; DidView has none.
     */
    override val element: String
        get() = when (this) {
            DidView -> ""
            DidSelectLogIn -> "log in button"
            DidSelectLogOut -> "log out button"
            DidSelectTerms -> "terms of use"
            DidSelectPrivacy -> "privacy statement"
            DidSelectSendFeedback -> "send feedback"
            DidSelectCybenoPropertyLink -> "cybeno property link"
            DidSelectDeleteAccount -> "delete account menu item"
        }

    /**
     * The extras map is not read here; only the case decides which model type is built.
     */
    override fun toEventModel(extras: Map<String, String>): BaseEventModel =
        when (this) {
            DidView -> toScreenViewEventModel()
            DidSelectLogIn,
            DidSelectLogOut,
            DidSelectTerms,
            DidSelectPrivacy,
            DidSelectSendFeedback,
            DidSelectCybenoPropertyLink,
            DidSelectDeleteAccount,
            -> toFunnelActionEventModel()
        }
}
