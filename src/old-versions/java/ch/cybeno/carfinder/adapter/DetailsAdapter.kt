/*
 * Renders a details screen as a list of section models, choosing each section by the model's
 * class. layout() turns the model at a position into a section layout id, and viewHolder() turns
 * that id into the matching holder. A new section type therefore needs an entry in both. The diff
 * callback identifies title sections by ad id and treats every other section as unchanged once it
 * matches.
 */
package ch.cybeno.carfinder.adapter

import android.view.View

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.DiffUtil

import ch.cybeno.carfinder.R
import ch.cybeno.carfinder.adapter.viewholders.DetailsSectionCybenoRatingViewHolder
import ch.cybeno.carfinder.adapter.viewholders.DetailsSectionCrossSellingViewHolder
import ch.cybeno.carfinder.adapter.viewholders.DetailsSectionDescriptionViewHolder
import ch.cybeno.carfinder.adapter.viewholders.DetailsSectionFeaturesViewHolder
import ch.cybeno.carfinder.adapter.viewholders.DetailsSectionPriceHistoryViewHolder
import ch.cybeno.carfinder.adapter.viewholders.DetailsSectionTitleViewHolder
import ch.cybeno.carfinder.adapter.viewholders.DetailsSectionVehicleDataViewHolder
import ch.cybeno.carfinder.adapter.viewholders.GoogleAdBannerViewHolder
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

class DetailsAdapter : CybenoListAdapter<DetailsModel>(ItemCellDiffCallback()) {

    @LayoutRes
    override fun layout(position: Int): Int {
        // getOrNull turns an out-of-range position into null, which reaches the else branch and
        // throws, just like any unlisted model type.
        return when (currentList.getOrNull(position)) {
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

    override fun viewHolder(@LayoutRes layout: Int, view: View): CybenoViewHolderBase<DetailsModel> {
        return when (layout) {
            R.layout.section_details_title -> DetailsSectionTitleViewHolder(view)
            R.layout.section_details_vehicle_data -> DetailsSectionVehicleDataViewHolder(view)
            R.layout.section_details_features -> DetailsSectionFeaturesViewHolder(view)
            R.layout.section_details_description -> DetailsSectionDescriptionViewHolder(view)
            R.layout.section_details_cybeno_note -> DetailsSectionCybenoRatingViewHolder(view)
            R.layout.section_details_price_history -> DetailsSectionPriceHistoryViewHolder(view)
            R.layout.section_details_cross_selling -> DetailsSectionCrossSellingViewHolder(view)
            R.layout.section_details_ad_banner -> GoogleAdBannerViewHolder(view)
            else -> EmptyViewHolder(view)
        }
    }

    /**
     * Title models with the same adId count as one item and are rebound only when title, price or
     * isAdActive changes; for example, a new price for ad 42 updates that row in place. Any other
     * pair counts as one item only when it is equal by ==, and its contents are then always
     * reported unchanged.
     */
    private class ItemCellDiffCallback : DiffUtil.ItemCallback<DetailsModel>() {

        override fun areItemsTheSame(oldItem: DetailsModel, newItem: DetailsModel): Boolean = when {
            oldItem is DetailsTitleModel && newItem is DetailsTitleModel -> oldItem.adId == newItem.adId
            else -> oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: DetailsModel, newItem: DetailsModel): Boolean = when {
            oldItem is DetailsTitleModel && newItem is DetailsTitleModel ->
                oldItem.title == newItem.title &&
                        oldItem.price == newItem.price &&
                        oldItem.isAdActive == newItem.isAdActive
            else -> true
        }
    }

}
