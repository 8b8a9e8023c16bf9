/*
 * Describes each detail-page user action as a tracking event. Each event carries fixed page and
 * screen names plus an action and an element label, and picks which kind of event model the
 * tracking layer receives. Single actions are objects, while cross-selling events are data classes
 * because they carry a CrossSellingType.
 */
package ch.cybeno.carfinder.details.tracking

import ch.cybeno.carfinder.details.model.CrossSellingType
import ch.cybeno.tracking.models.BaseEventModel
import ch.cybeno.tracking.models.TrackingEvent

sealed class DetailsTrackingEvent : TrackingEvent {
    /**
     * Every detail event reports no list name.
     */
    override val listName: String? = null

    /**
     * These four values are shared by every subclass; only action and element vary.
     */
    override val pageName: String = "detail page"

    override val screenName: String = "car market | detail page"

    override val screenClass: String = "/carfinder/marktplatz/details"

    /**
     * DidView gets an empty action and element because it becomes a screen view, not an element
     * event.
     */
    override val action: String
        get() = when (this) {
            is DidView -> ""
            is DidViewFullscreenGallery -> "view"
            is DidAddToFavorites -> "click"
            is DidRemoveFromFavorites -> "click"
            is DidTapContact -> "click"
            is DidTapShare -> "click"
            is DidViewCrossSelling -> "view"
            is DidSelectCrossSelling -> "click"
            is DidExpandDescription -> "click"
            is DidCollapseDescription -> "click"
            is DidExpandPriceHistory -> "click"
            is DidCollapsePriceHistory -> "click"
        }

    override val element: String
        get() = when (this) {
            is DidView -> ""
            is DidViewFullscreenGallery -> "full screen gallery"
            is DidAddToFavorites -> "add to favourites"
            is DidRemoveFromFavorites -> "remove from favourites"
            is DidTapContact -> "show contact form"
            is DidTapShare -> "share button"
            is DidViewCrossSelling -> when (type) {
                // This when covers every CrossSellingType, so a new type will not compile until it
                // gets a label here and in the selection branch below.
                CrossSellingType.FINANCING -> "service - crossselling"
                CrossSellingType.INSURANCE -> "service - crossselling"
                CrossSellingType.CYBENO_RATING -> "service - cybeno note"
            }
            is DidSelectCrossSelling -> when (type) {
                CrossSellingType.FINANCING -> "service - crossselling"
                CrossSellingType.INSURANCE -> "service - crossselling"
                CrossSellingType.CYBENO_RATING -> "service - cybeno note"
            }
            is DidExpandDescription -> "description - show more"
            is DidCollapseDescription -> "description - show less"
            is DidExpandPriceHistory -> "price history - show"
            is DidCollapsePriceHistory -> "price hisory - hide"
        }

    /**
     * Only DidView uses extras. The cross-selling view and the gallery view become element views,
     * and every other event, including the cross-selling selection, becomes a funnel action.
     */
    override fun toEventModel(extras: Map<String, String>): BaseEventModel {
        return when (this) {
            is DidView -> toScreenViewEventModel(extras)
            is DidViewCrossSelling -> toElementViewEventModel()
            is DidViewFullscreenGallery -> toElementViewEventModel()
            else -> toFunnelActionEventModel()
        }
    }

    object DidView: DetailsTrackingEvent()
    object DidViewFullscreenGallery: DetailsTrackingEvent()
    object DidAddToFavorites: DetailsTrackingEvent()
    object DidRemoveFromFavorites: DetailsTrackingEvent()
    object DidTapContact: DetailsTrackingEvent()
    object DidTapShare: DetailsTrackingEvent()
    /**
     * Equality here compares the type, so two events for the same service are equal.
     */
    data class DidViewCrossSelling(val type: CrossSellingType): DetailsTrackingEvent()
    data class DidSelectCrossSelling(val type: CrossSellingType): DetailsTrackingEvent()
    object DidExpandDescription: DetailsTrackingEvent()
    object DidCollapseDescription: DetailsTrackingEvent()
    object DidExpandPriceHistory: DetailsTrackingEvent()
    object DidCollapsePriceHistory: DetailsTrackingEvent()
}
