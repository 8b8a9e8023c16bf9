/*
 * Results-page tracking events form a closed set, and each case supplies an action string, an
 * element label and its own kind of event model. The page, screen, class and list names are the
 * same for every case. toEventModel picks the builder for each case. It passes product data only
 * for impression and partner-ad events, and extras only for the screen view.
 */
package ch.cybeno.carfinder.results.tracking

import ch.cybeno.carfinder.results.model.ResultItemModel
import ch.cybeno.carfinder.shared.helper.TrackingHelper
import ch.cybeno.common.cf.models.AdBase
import ch.cybeno.common.cf.models.SortOrder
import ch.cybeno.tracking.models.BaseEventModel
import ch.cybeno.tracking.models.TrackingEvent

sealed class ResultsTrackingEvent : TrackingEvent {

    object DidAddToFavorites : ResultsTrackingEvent()

    object DidRemoveFromFavorites : ResultsTrackingEvent()

    object DidTapSortingButton : ResultsTrackingEvent()

    data class DidChangeSortOrder(val sortOrder: SortOrder) : ResultsTrackingEvent()

    object DidSelectAd : ResultsTrackingEvent()

    /**
     * Carries the tapped item so that toEventModel can build a product click item from it.
     */
    data class DidSelectPartnerAd(val resultItemModel: ResultItemModel) : ResultsTrackingEvent()

    object DidViewRatingPopUp : ResultsTrackingEvent()

    object DidSelectRatingThumbsUp : ResultsTrackingEvent()

    object DidSelectRatingThumbsDown : ResultsTrackingEvent()

    object DidView : ResultsTrackingEvent()

    /**
     * startingPosition is handed to TrackingHelper.productImpressions together with the ads, for
     * example a second page of ads starting at 20.
     */
    data class EcommerceImpressions(
        val ads: List<AdBase>,
        val startingPosition: Int,
    ) : ResultsTrackingEvent()

    /**
     * Property initializers run in declaration order, so pageName must stay above screenName,
     * which reads it to build "car market | result page".
     */
    override val pageName: String = "result page"

    override val screenName: String = "car market | $pageName"

    override val screenClass: String = "/carfinder/marktplatz/results"

    override val listName: String = "Car Market - Search Results"

    /**
     * This when has no else branch, so adding a subclass breaks compilation until it is mapped
     * here, in element and in toEventModel.
     */
    override val action: String
        get() =
            when (this) {
                is DidAddToFavorites -> "click"
                is DidRemoveFromFavorites -> "click"
                is DidTapSortingButton -> "click"
                is DidSelectAd -> "click"
                is DidChangeSortOrder -> "change order"
                is DidSelectPartnerAd -> ""
                is DidViewRatingPopUp -> "view"
                is DidSelectRatingThumbsUp -> "click"
                is DidSelectRatingThumbsDown -> "click"
                is DidView,
                is EcommerceImpressions,
                -> ""
            }

    override val element: String
        get() =
            when (this) {
                is DidAddToFavorites -> "add to favourites"
                is DidRemoveFromFavorites -> "remove from favourites"
                is DidTapSortingButton -> "sorting button"
                is DidSelectAd -> "ad selected"
                is DidChangeSortOrder ->
                    when (sortOrder) {
                        // Every SortOrder constant needs a label here; a new constant stops
                        // compilation until it is added.
                        SortOrder.DATE_OF_ISSUE -> "most recent"
                        SortOrder.PRICE_DESC -> "price descending"
                        SortOrder.PRICE -> "price ascending"
                        SortOrder.FIRST_MATRICULATION -> "year newest first"
                        SortOrder.FIRST_MATRICULATION_ASC -> "year oldest first"
                        SortOrder.MILEAGE -> "mileage ascending"
                        SortOrder.MILEAGE_DESC -> "mileage descending"
                        SortOrder.PRICE_RATING -> "cybeno rating"
                    }
                is DidSelectPartnerAd -> ""
                is DidSelectRatingThumbsUp -> "rating thumbs up"
                is DidSelectRatingThumbsDown -> "rating thumbs down"
                is DidViewRatingPopUp -> "rating popup"
                is DidView,
                is EcommerceImpressions,
                -> ""
            }

    /**
     * Only DidView uses extras; every other case ignores the map it is given.
     */
    override fun toEventModel(extras: Map<String, String>): BaseEventModel {
        return when (this) {
            is DidView -> this.toScreenViewEventModel(extras)
            is EcommerceImpressions -> this.toProductImpressionEventModel(TrackingHelper.productImpressions(this.ads, startingPosition))
            is DidAddToFavorites,
            is DidRemoveFromFavorites,
            is DidTapSortingButton,
            is DidSelectAd,
            is DidSelectRatingThumbsUp,
            is DidSelectRatingThumbsDown,
            -> this.toFunnelActionEventModel()
            is DidViewRatingPopUp -> this.toElementViewEventModel()
            is DidChangeSortOrder -> this.toFilterChangeEventModel()
            is DidSelectPartnerAd -> this.toProductClickEventModel(TrackingHelper.productClickItem(this.resultItemModel))
        }
    }
}
