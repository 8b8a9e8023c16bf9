/*
 * Describes the analytics events of the favorites page as one sealed type, sharing page, screen
 * and list names across them. action and element give non-empty values only for the two click
 * events, and toEventModel maps each event to the model its kind needs.
 */
package ch.cybeno.carfinder.favorites.tracking

import ch.cybeno.carfinder.results.model.ResultItemModel
import ch.cybeno.carfinder.shared.helper.TrackingHelper
import ch.cybeno.common.cf.models.AdBase
import ch.cybeno.tracking.models.BaseEventModel
import ch.cybeno.tracking.models.TrackingEvent

sealed class FavoritesTrackingEvent : TrackingEvent {

    object DidView : FavoritesTrackingEvent()

    object DidRemoveFromFavorites : FavoritesTrackingEvent()

    object DidSelectAd : FavoritesTrackingEvent()

    data class DidSelectPartnerAd(val model: ResultItemModel) : FavoritesTrackingEvent()

    data class EcommerceImpressions(
        val items: List<AdBase>,
        val startAt: Int,
    ) : FavoritesTrackingEvent()

    override val pageName: String = "favorites page"

    /**
     * Declared after pageName so that pageName is already set when this template is built;
     * reordering them would put null into the string.
     */
    override val screenName: String = "car market | $pageName"

    override val screenClass: String = "/carfinder/marktplatz/favorites"

    override val listName: String = "Car Market - Favorites"

    /**
     * The when has no else branch, so adding a subtype stops compilation until every when here
     * handles it.
     */
    override val action: String
        get() =
            when (this) {
                is DidRemoveFromFavorites -> "click"
                is DidSelectAd -> "click"
                is DidView,
                is DidSelectPartnerAd,
                is EcommerceImpressions,
                -> ""
            }

    override val element: String
        get() =
            when (this) {
                is DidRemoveFromFavorites -> "remove from favourites"
                is DidSelectAd -> "ad selected"
                is DidView,
                is DidSelectPartnerAd,
                is EcommerceImpressions,
                -> ""
            }

    /**
     * extras is used only by DidView; the impressions event passes startAt through to
     * TrackingHelper.productImpressions.
     */
    override fun toEventModel(extras: Map<String, String>): BaseEventModel {
        return when (this) {
            is DidView -> this.toScreenViewEventModel(extras)
            is EcommerceImpressions -> this.toProductImpressionEventModel(TrackingHelper.productImpressions(this.items, startAt))
            is DidRemoveFromFavorites,
            is DidSelectAd,
            -> this.toFunnelActionEventModel()
            is DidSelectPartnerAd -> this.toProductClickEventModel(TrackingHelper.productClickItem(this.model))
        }
    }
}
