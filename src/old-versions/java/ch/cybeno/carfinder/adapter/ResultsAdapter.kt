/*
 * Drives the search results list, which mixes result rows, an empty-results screen, ad banners and
 * a load-more row in one list of Any. layout picks a layout resource per item type, and viewHolder
 * turns that resource back into the matching holder, so the two must stay in step. A diff callback
 * matches results by ad id. When a result's favorite flag changes, the callback sends the new flag
 * as a payload, which onBindViewHolder applies before the regular bind.
 */
package ch.cybeno.carfinder.adapter

import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.DiffUtil
import ch.cybeno.carfinder.R
import ch.cybeno.carfinder.adapter.viewholders.EmptyListViewHolder
import ch.cybeno.carfinder.adapter.viewholders.GoogleAdBannerViewHolder
import ch.cybeno.carfinder.adapter.viewholders.ResultItemViewHolder
import ch.cybeno.carfinder.viewmodels.ResultListModel
import ch.cybeno.carfinder.viewmodels.ResultsViewModelInputs
import ch.cybeno.framework.adapter.CybenoListAdapter
import ch.cybeno.framework.adapter.viewholders.CybenoEmptyListViewHolder
import ch.cybeno.framework.adapter.viewholders.CybenoViewHolderBase
import ch.cybeno.framework.adapter.viewholders.EmptyViewHolder

class ResultsAdapter(
    val inputs: ResultsViewModelInputs
) : CybenoListAdapter<Any>(
    ResultListDiffItemCallback()
) {
    @LayoutRes
    override fun layout(position: Int): Int {
        // Through getOrNull, any unlisted item type and any position past the end of the list get
        // the load-more layout.
        return when (currentList.getOrNull(position)) {
            is ResultListModel.ResultItem -> R.layout.item_results_resultitem_recyclerview
            is ResultListModel.EmptyResult -> R.layout.item_empty_list_screen
            is ResultListModel.AdBanner -> R.layout.item_google_ad_banner
            else -> R.layout.item_results_loadmore_recyclerview
        }
    }

    /**
     * inputs is cast to each holder's listener type, so it must implement both
     * ResultItemViewHolder.Listener and CybenoEmptyListViewHolder.Listener.
     */
    @Suppress("UNCHECKED_CAST")
    override fun viewHolder(layout: Int, view: View): CybenoViewHolderBase<Any> {
        // Each layout from layout() maps to its holder; the load-more layout and any unknown one
        // get an EmptyViewHolder.
        return when (layout) {
            R.layout.item_results_resultitem_recyclerview -> ResultItemViewHolder(
                view,
                inputs as ResultItemViewHolder.Listener
            )

            R.layout.item_empty_list_screen -> EmptyListViewHolder(
                view,
                inputs as CybenoEmptyListViewHolder.Listener
            )
            R.layout.item_google_ad_banner -> GoogleAdBannerViewHolder<Any>(view)
            R.layout.item_results_loadmore_recyclerview -> EmptyViewHolder<Any>(view)
            else -> EmptyViewHolder<Any>(view)
        } as CybenoViewHolderBase<Any>
    }

    override fun onBindViewHolder(
        holder: CybenoViewHolderBase<Any>,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Only the first payload is read, though DiffUtil may pass several when changes are
        // merged. A Boolean is the new favorite flag; any other payload type throws.
        if (holder is ResultItemViewHolder && payloads.isNotEmpty()) {
            val payload = payloads[0] as? Boolean
            if (payload != null) {
                holder.updateFavoriteStatus(payload)
            } else {
                throw Exception()
            }
        }
        // Runs on every call, with or without a payload, so the two-argument bind always follows
        // the favorite update.
        super.onBindViewHolder(holder, position)
    }

    private class ResultListDiffItemCallback : DiffUtil.ItemCallback<Any>() {

        /**
         * Two results count as the same row when their ad ids match, even if other fields differ;
         * all other items fall back to equals.
         */
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            return when {
                oldItem is ResultListModel.ResultItem && newItem is ResultListModel.ResultItem -> {
                    oldItem.model.adId == newItem.model.adId
                }
                else -> oldItem == newItem
            }
        }

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            // DiffUtil asks this only for pairs that passed areItemsTheSame; two results differ
            // when their models are not equal.
            return if (oldItem is ResultListModel.ResultItem && newItem is ResultListModel.ResultItem) {
                oldItem.model == newItem.model
            } else {
                true // items other than results are treated as unchanged
            }
        }

        /**
         * DiffUtil calls this for matching items whose contents changed; a flag going from false
         * to true yields payload true. Any other change yields null, so the row is bound with an
         * empty payload list.
         */
        override fun getChangePayload(oldItem: Any, newItem: Any): Any? {
            return if (oldItem is ResultListModel.ResultItem
                && newItem is ResultListModel.ResultItem
                && oldItem.model.isFavorite != newItem.model.isFavorite
            ) {
                newItem.model.isFavorite
            } else {
                null
            }
        }
    }
}
