/*
 * Renders the sections of a details screen as a list, with one view type per concrete DetailsModel
 * subclass. layout() maps the item at a position to a layout id, and viewHolder() maps that id
 * back to a holder, so the two when blocks must stay in step. Sections that report user
 * interaction share the one DetailsTrackingManager. Binding the rating section sends a tracking
 * event. When the list is diffed, title items are matched by ad id and all other items only when
 * they are equal.
 */
package ch.cybeno.carfinder.details.view.adapter

import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.DiffUtil
import ch.cybeno.carfinder.R
import ch.cybeno.carfinder.details.model.CrossSellingType
import ch.cybeno.carfinder.details.tracking.DetailsTrackingEvent
import ch.cybeno.carfinder.details.tracking.DetailsTrackingManager
import ch.cybeno.carfinder.details.view.adapter.viewholders.DetailsSectionCybenoRatingViewHolder
import ch.cybeno.carfinder.details.view.adapter.viewholders.DetailsSectionCrossSellingViewHolder
import ch.cybeno.carfinder.details.view.adapter.viewholders.DetailsSectionDescriptionViewHolder
import ch.cybeno.carfinder.details.view.adapter.viewholders.DetailsSectionFeaturesViewHolder
import ch.cybeno.carfinder.details.view.adapter.viewholders.DetailsSectionPriceHistoryViewHolder
import ch.cybeno.carfinder.details.view.adapter.viewholders.DetailsSectionTitleViewHolder
import ch.cybeno.carfinder.details.view.adapter.viewholders.DetailsSectionVehicleDataViewHolder
import ch.cybeno.carfinder.shared.adapter.viewholders.GoogleAdBannerViewHolder
import ch.cybeno.carfinder.viewmodels.DetailsAdBannerModel
import ch.cybeno.carfinder.viewmodels.DetailsCybenoRatingModel
import ch.cybeno.carfinder.viewmodels.DetailsCrossSellingModel
import ch.cybeno.carfinder.viewmodels.DetailsDescriptionModel
import ch.cybeno.carfinder.viewmodels.DetailsFeaturesModel
import ch.cybeno.carfinder.viewmodels.DetailsModel
import ch.cybeno.carfinder.viewmodels.DetailsPriceHistoryModel
import ch.cybeno.carfinder.viewmodels.DetailsTitleModel
import ch.cybeno.carfinder.viewmodels.DetailsVehicleDataModel
import ch.cybeno.framework.adapter.CybenoListAdapter
import ch.cybeno.framework.adapter.viewholders.CybenoViewHolderBase
import ch.cybeno.framework.adapter.viewholders.EmptyViewHolder

class DetailsAdapter(private val detailsTrackingManager: DetailsTrackingManager) : CybenoListAdapter<DetailsModel>(
    ItemCellDiffCallback()
) {

    @LayoutRes
    override fun layout(position: Int): Int {
        // getOrNull gives null for a position out of range. Null, and any model type not listed
        // here, reach the else branch and throw.
        val item = currentList.getOrNull(position)
        return when (item) {
            is DetailsTitleModel -> R.layout.section_details_title
            is DetailsVehicleDataModel -> R.layout.section_details_vehicle_data
            is DetailsFeaturesModel -> R.layout.section_details_features
            is DetailsDescriptionModel -> R.layout.section_details_description
            is DetailsCybenoRatingModel -> R.layout.section_details_cybeno_note
            is DetailsPriceHistoryModel -> R.layout.section_details_price_history
            is DetailsCrossSellingModel -> R.layout.section_details_cross_selling
            is DetailsAdBannerModel -> R.layout.section_details_ad_banner
            else -> throw IllegalStateException()
        }
    }

    /**
     * The branches build different holder types. The unchecked cast lets the adapter treat all of
     * them as holders of DetailsModel, which relies on layout() pairing each layout only with its
     * matching model type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun viewHolder(@LayoutRes layout: Int, view: View) =
        when (layout) {
            R.layout.section_details_title -> DetailsSectionTitleViewHolder(view)
            R.layout.section_details_vehicle_data -> DetailsSectionVehicleDataViewHolder(view)
            R.layout.section_details_features -> DetailsSectionFeaturesViewHolder(view)
            R.layout.section_details_description -> DetailsSectionDescriptionViewHolder(
                view,
                detailsTrackingManager
            )
            R.layout.section_details_cybeno_note -> DetailsSectionCybenoRatingViewHolder(
                view,
                detailsTrackingManager
            )
            R.layout.section_details_price_history -> DetailsSectionPriceHistoryViewHolder(
                view,
                detailsTrackingManager
            )
            R.layout.section_details_cross_selling -> DetailsSectionCrossSellingViewHolder(
                view,
                detailsTrackingManager
            )
            R.layout.section_details_ad_banner -> GoogleAdBannerViewHolder(view)
            else -> EmptyViewHolder(view)
        } as CybenoViewHolderBase<DetailsModel>

    /**
     * This runs after the base binding on every bind. The rating event is therefore sent each time
     * that section is bound again, for example when it scrolls back into view, and not once per
     * screen.
     */
    override fun onBindViewHolder(holder: CybenoViewHolderBase<DetailsModel>, position: Int) {
        super.onBindViewHolder(holder, position)

        when (holder) {
            is DetailsSectionCrossSellingViewHolder -> Unit
            is DetailsSectionCybenoRatingViewHolder -> {
                detailsTrackingManager.send(DetailsTrackingEvent.DidViewCrossSelling(CrossSellingType.CYBENO_RATING))
            }
            else -> Unit
        }
    }

    private class ItemCellDiffCallback : DiffUtil.ItemCallback<DetailsModel>() {
        /**
         * Two title models are the same item when their adId matches. An updated title for the
         * same ad is then treated as a change, not as a removal followed by an insertion. Any
         * other pair is the same item only when the two are equal.
         */
        override fun areItemsTheSame(oldItem: DetailsModel, newItem: DetailsModel) =
            if (oldItem is DetailsTitleModel && newItem is DetailsTitleModel) {
                oldItem.adId == newItem.adId
            } else oldItem == newItem

        /**
         * DiffUtil calls this only for pairs that areItemsTheSame accepted. For non-title items
         * those pairs are already equal, so they report no change. For titles, a new title, price
         * or active flag causes a rebind.
         */
        override fun areContentsTheSame(oldItem: DetailsModel, newItem: DetailsModel) =
            if (oldItem is DetailsTitleModel && newItem is DetailsTitleModel) {
                oldItem.title == newItem.title &&
                        oldItem.price == newItem.price &&
                        oldItem.isAdActive == newItem.isAdActive
            } else {
                true
            }
    }
}
