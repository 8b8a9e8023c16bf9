/*
 * Shows the published date and a list of price changes that starts collapsed to at most five rows
 * and can be expanded. The submitted list always holds every entry, but the Adapter reports its
 * own listSize as the item count, so only the first listSize rows are shown. The action changes
 * listSize and then tells the RecyclerView which range was inserted or removed. isExpanded lives
 * in the holder and must stay in step with the adapter's listSize.
 */
package ch.cybeno.carfinder.adapter.viewholders

import android.view.View

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

import ch.cybeno.carfinder.R
import ch.cybeno.carfinder.databinding.SectionDetailsPriceHistoryBinding
import ch.cybeno.carfinder.viewmodels.DetailsModel
import ch.cybeno.carfinder.viewmodels.DetailsPriceHistoryModel
import ch.cybeno.framework.adapter.CybenoListAdapter
import ch.cybeno.framework.adapter.viewholders.CybenoViewHolderBase

class DetailsSectionPriceHistoryViewHolder(view: View) :
    CybenoViewHolderBase<DetailsModel>(view) {

    private val binding = SectionDetailsPriceHistoryBinding.bind(view)
    private var isExpanded = false
    /**
     * The number of rows shown while the list is collapsed.
     */
    private var maxCollapsedItemCount = 5

    override fun bindData(data: DetailsModel) {
        val detailModel = data as DetailsPriceHistoryModel
        if (detailModel.publishedDate != null) {
            binding.publishedDate.text =
                context().getString(R.string.Details_FirstSeenDate, detailModel.publishedDate)
            binding.publishedDate.visibility = View.VISIBLE
        } else {
            binding.publishedDate.visibility = View.GONE
        }

        binding.priceChangeItems.itemAnimator = DefaultItemAnimator()

        binding.priceChangeItems.apply {
            // The starting row count is the list size capped at five: for example, 3 entries give
            // 3 rows and 8 entries give 5.
            adapter = Adapter(detailModel.list.size.coerceAtMost(maxCollapsedItemCount)).apply {
                submitList(detailModel.list)
            }
        }

        // With fewer than five entries every row is already shown, so the action is hidden and no
        // click listener is set.
        if (detailModel.list.size < maxCollapsedItemCount) {
            binding.priceHistoryAction.visibility = View.GONE
            binding.priceHistoryActionBackground.visibility = View.GONE
            return
        }

        binding.priceHistoryAction.visibility = View.VISIBLE
        binding.priceHistoryActionBackground.visibility = View.VISIBLE
        binding.priceHistoryAction.text =
            context().getString(R.string.Details_DescriptionExpand)

        // isExpanded is reset on every bind, so it matches the new adapter, which starts collapsed.
        isExpanded = false
        binding.priceHistoryAction.setOnClickListener {
            // The adapter is read from the RecyclerView at click time, so the click acts on the
            // adapter created by the latest bind.
            val adapter = binding.priceChangeItems.adapter as Adapter
            var count: Int
            if (isExpanded) {
                binding.priceHistoryAction.text =
                    context().getString(R.string.Details_DescriptionExpand)
                binding.priceHistoryActionBackground.visibility = View.VISIBLE
                // setListSize must run before the notify call, so that getItemCount already
                // returns the new size. For example, with 8 entries, listSize becomes 5 and rows 5
                // to 7 (count 3) are reported removed.
                adapter.setListSize(maxCollapsedItemCount)
                count = detailModel.list.size - maxCollapsedItemCount
                adapter.notifyItemRangeRemoved(maxCollapsedItemCount, count)
            } else {
                binding.priceHistoryAction.text =
                    context().getString(R.string.Details_DescriptionCollapse)
                binding.priceHistoryActionBackground.visibility = View.GONE
                // Expanding sets listSize to the full size and reports the same range inserted;
                // the DefaultItemAnimator set above animates the new rows.
                adapter.setListSize(detailModel.list.size)
                count = detailModel.list.size - maxCollapsedItemCount
                adapter.notifyItemRangeInserted(maxCollapsedItemCount, count)
            }
            isExpanded = !isExpanded
        }
    }

    class Adapter(private var listSize: Int) :
        CybenoListAdapter<Any>() {
        /**
         * The RecyclerView shows only the first listSize items of the submitted list. listSize
         * must not exceed the size of the submitted list.
         */
        override fun getItemCount(): Int {
            return listSize
        }

        override fun layout(position: Int): Int {
            return R.layout.item_details_price_change
        }

        override fun viewHolder(layout: Int, view: View) =
            DetailsPriceChangeItemViewHolder(
                view
            )

        fun getListSize(): Int {
            return listSize
        }

        fun setListSize(listSize: Int) {
            this.listSize = listSize
        }
    }
}
