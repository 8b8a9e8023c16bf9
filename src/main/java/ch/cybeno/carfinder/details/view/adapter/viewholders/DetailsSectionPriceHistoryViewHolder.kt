/*
 * Binds the price-history section: an optional first-seen date and a nested list of price changes
 * that starts capped at five rows. The cap is held in the Adapter's listSize, which getItemCount
 * returns, so the full list is always submitted but only listSize rows are shown. When the list
 * has at least five entries, an action switches listSize between the cap and the full count. It
 * notifies the exact range inserted or removed so the item animator can animate it, and it sends
 * expand or collapse tracking events.
 */
package ch.cybeno.carfinder.details.view.adapter.viewholders

import android.view.View

import androidx.recyclerview.widget.DefaultItemAnimator

import ch.cybeno.carfinder.R
import ch.cybeno.carfinder.databinding.SectionDetailsPriceHistoryBinding
import ch.cybeno.carfinder.details.tracking.DetailsTrackingEvent
import ch.cybeno.carfinder.details.tracking.DetailsTrackingManager
import ch.cybeno.carfinder.viewmodels.DetailsModel
import ch.cybeno.carfinder.viewmodels.DetailsPriceHistoryModel
import ch.cybeno.framework.adapter.CybenoListAdapter
import ch.cybeno.framework.adapter.viewholders.CybenoViewHolderBase

class DetailsSectionPriceHistoryViewHolder(
    view: View,
    private val detailsTrackingManager: DetailsTrackingManager
) : CybenoViewHolderBase<DetailsModel>(view) {

    private val binding = SectionDetailsPriceHistoryBinding.bind(view)
    private var isExpanded = false
    private var maxCollapsedItemCount: Int = 5

    override fun bindData(data: DetailsModel) {
        data as DetailsPriceHistoryModel

        if (data.publishedDate != null) {
            binding.publishedDate.text = context().getString(R.string.Details_FirstSeenDate, data.publishedDate)
            binding.publishedDate.visibility = View.VISIBLE
        } else {
            binding.publishedDate.visibility = View.GONE
        }

        // Reset on each bind because the new adapter starts collapsed; a true value left by a
        // recycled holder would make the first click collapse instead of expand.
        isExpanded = false
        binding.priceChangeItems.itemAnimator = DefaultItemAnimator()
        // Example: 8 changes give an adapter with listSize 5, although all 8 are submitted.
        binding.priceChangeItems.adapter = Adapter(data.list.count().coerceAtMost(maxCollapsedItemCount)).apply {
            submitList(data.list)
        }

        // With fewer than five changes every row already fits, so the action and its background
        // are hidden and no listener is set.
        if (data.list.count() < maxCollapsedItemCount) {
            binding.priceHistoryAction.visibility = View.GONE
            binding.priceHistoryActionBackground.visibility = View.GONE
            return // No more actions needed
        }

        binding.priceHistoryAction.visibility = View.VISIBLE
        binding.priceHistoryActionBackground.visibility = View.VISIBLE
        binding.priceHistoryAction.text = context().getString(R.string.Details_DescriptionExpand)
        binding.priceHistoryAction.setOnClickListener {
            val adapter = binding.priceChangeItems.adapter as Adapter
            if (isExpanded) {
                binding.priceHistoryAction.text = context().getString(R.string.Details_DescriptionExpand)
                binding.priceHistoryActionBackground.visibility = View.VISIBLE
                adapter.listSize = maxCollapsedItemCount
                // In the 8-item example, collapsing removes 3 rows starting at position 5, and
                // expanding inserts the same range.
                adapter.notifyItemRangeRemoved(maxCollapsedItemCount, data.list.count() - maxCollapsedItemCount)
                detailsTrackingManager.send(DetailsTrackingEvent.DidCollapsePriceHistory)
            } else {
                binding.priceHistoryAction.text = context().getString(R.string.Details_DescriptionCollapse)
                binding.priceHistoryActionBackground.visibility = View.GONE
                adapter.listSize = data.list.count()
                adapter.notifyItemRangeInserted(maxCollapsedItemCount, data.list.count() - maxCollapsedItemCount)
                detailsTrackingManager.send(DetailsTrackingEvent.DidExpandPriceHistory)
            }
            isExpanded = !isExpanded
        }
    }

    /**
     * listSize must not exceed the size of the submitted list, or the RecyclerView will ask to
     * bind positions the list does not hold.
     */
    class Adapter(var listSize: Int) : CybenoListAdapter<Any>() {
        override fun viewHolder(layout: Int, view: View): DetailsPriceChangeItemViewHolder {
            return DetailsPriceChangeItemViewHolder(view)
        }

        override fun getItemCount(): Int {
            return listSize
        }

        override fun layout(position: Int): Int {
            return R.layout.item_details_price_change
        }
    }
}
